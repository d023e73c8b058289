package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.JobPart;
import com.zaltetia.model.Staff;

/**
 * Queues the delete of a part that came from the server, as CommSendJobPartDelete sends it.
 */
public class OfflineJobPartDelete extends OfflineBase
{
	private String methodName = "DeleteJobPart";

	public OfflineJobPartDelete(Context context, Staff staff, JobPart jobPart)
	{
		super(context, staff);

		paramPairs.put("jobPartID", jobPart.getJobPartID().toString());

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
