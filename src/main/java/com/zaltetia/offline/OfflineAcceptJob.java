package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

/**
 * Queues the accepting (status 8) or declining (status 10) of a job, as CommSendJobAccept sends it.
 */
public class OfflineAcceptJob extends OfflineBase
{
	private String methodName = "AcceptJob";

	public OfflineAcceptJob(Context context, Staff staff, Job job, Long newStatus)
	{
		super(context, staff);

		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("jobStatusID", newStatus.toString());
		paramPairs.put("explanation", job.getJobStatusExplanation());

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
