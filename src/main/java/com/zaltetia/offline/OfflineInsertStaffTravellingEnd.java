package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

/**
 * Queues the end of travel, as the matching CommSend class sends it online; it takes no params of its own.
 */
public class OfflineInsertStaffTravellingEnd extends OfflineBase
{
	private String methodName = "InsertStaffTravellingEnd";

	public OfflineInsertStaffTravellingEnd(Context context, Staff staff)
	{
		super(context, staff);


		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
