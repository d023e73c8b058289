package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

/**
 * Queues the cancelling of travel, as the matching CommSend class sends it online; it takes no params of its own.
 */
public class OfflineDeleteStaffTravelling extends OfflineBase
{
	private String methodName = "DeleteStaffTravelling";

	public OfflineDeleteStaffTravelling(Context context, Staff staff)
	{
		super(context, staff);


		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
