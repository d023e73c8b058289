package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.JobCharge;
import com.zaltetia.model.Staff;

/**
 * Queues the delete of a charge that came from the server, as CommSendJobChargeDelete sends it.
 */
public class OfflineJobChargeDelete extends OfflineBase
{
	private String methodName = "DeleteJobCharge";

	public OfflineJobChargeDelete(Context context, Staff staff, JobCharge jobCharge)
	{
		super(context, staff);

		paramPairs.put("jobChargeID", jobCharge.getJobChargeID().toString());

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
