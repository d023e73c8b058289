package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobPart;
import com.zaltetia.model.Staff;

/**
 * Queues a part added to a job, as CommSendJobPart sends it, with the part's local ID, by which
 * ServiceLayer.queueControllerSystem drops it when the part is deleted before it is sent.
 */
public class OfflineJobPartAdd extends OfflineBase
{
	private String methodName = "InsertJobPart";

	public OfflineJobPartAdd(Context context, Staff staff, Job job, JobPart jobPart)
	{
		super(context, staff);

		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("jobPartID", String.valueOf(jobPart.getJobPartID()));
		paramPairs.put("partID", jobPart.getPartID().toString());
		paramPairs.put("jobPartQuantity", jobPart.getJobPartQuantity().toString());
		paramPairs.put("jobPartUnitPrice", jobPart.getJobPartUnitPrice().toString());
		paramPairs.put("jobPartDescription", jobPart.getJobPartDescription());

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
