package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendCompanyFormSignature;

/**
 * Queues the link of a signature image to a job's company form, as CommSendCompanyFormSignature sends it.
 */
public class OfflineInsertJobCompanyFormSignature extends OfflineBase
{
	private String methodName = "InsertJobCompanyFormSignature";

	public OfflineInsertJobCompanyFormSignature(Context context, Staff staff, Job job, JobCompanyForm jobCompanyForm, Long imageID)
	{
		super(context, staff);

		CommSendCompanyFormSignature.putSignatureParams(paramPairs, jobCompanyForm, imageID);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
