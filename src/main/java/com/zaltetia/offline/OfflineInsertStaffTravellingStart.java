package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

/**
 * Queues the start of travel, as the matching CommSend class sends it online; it takes no params of its own.
 */
public class OfflineInsertStaffTravellingStart extends OfflineBase
{
	private String methodName = "InsertStaffTravellingStart";

	public OfflineInsertStaffTravellingStart(Context context, Staff staff)
	{
		super(context, staff);


		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
