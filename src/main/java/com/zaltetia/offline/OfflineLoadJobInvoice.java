package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

/**
 * Queues the making of a job's invoice or warranty card, as CommLoadJobInvoice asks for it.
 */
public class OfflineLoadJobInvoice extends OfflineBase
{
	private String methodName = "GetJobInvoice";

	public OfflineLoadJobInvoice(Context context, Staff staff, Job job, String regularTime, String overTime, String comment)
	{
		super(context, staff);

		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("isWarranty", job.getIsWarranty().toString());
		paramPairs.put("regularTime", regularTime);
		paramPairs.put("overTime", overTime);
		paramPairs.put("comment", comment);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
