/*
 * Records a payment against a job by putting the job ID, payment reference and payment method into
 * the inherited parameter map, then creating a ServiceLayer for InsertJobPayment with it.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

public class OfflineSendJobPayment extends OfflineBase 
{
	
	
	private String methodName = "InsertJobPayment"; 

	
	
	
	public OfflineSendJobPayment(Context context, Staff staff, Job job, String paymentRef, String paymentMethod)
	{
		super(context, staff);
		
	
		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("paymentRef", paymentRef);
		paramPairs.put("paymentMethod", paymentMethod);
		
		serviceLayer =  new ServiceLayer (context, methodName, paramPairs);
	}





}
