package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.JobCharge;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendJobCharge;

/**
 * Queues hours added to a job's time log, as CommSendJobCharge sends them.
 */
public class OfflineJobChargeAdd extends OfflineBase
{
	private String methodName = "InsertJobCharge";

	public OfflineJobChargeAdd(Context context, Staff staff, JobCharge jobCharge)
	{
		super(context, staff);

		CommSendJobCharge.putChargeParams(paramPairs, jobCharge);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
