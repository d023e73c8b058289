/*
 * Builds a SendEmailInvoice request carrying the job's ID and the recipient email address, then
 * gives the filled parameter map to a new ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

public class OfflineSendEmailInvoice extends OfflineBase 
{
	private String methodName = "SendEmailInvoice";



	public OfflineSendEmailInvoice (Context context, Staff staff, Job job, String email) 
	{
		super(context, staff);

		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("emailAddress", email);
		serviceLayer =  new ServiceLayer(context, methodName,  paramPairs);
	}

}
