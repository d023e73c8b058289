package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

/**
 * Queues the delete of every charge of a job, as CommSendJobChargeAllDelete sends it.
 */
public class OfflineJobChargeAllDelete extends OfflineBase
{
	private String methodName = "DeleteJobChargeAll";

	public OfflineJobChargeAllDelete(Context context, Staff staff, Job job)
	{
		super(context, staff);

		paramPairs.put("jobID", job.getJobID().toString());

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
