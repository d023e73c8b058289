package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

/**
 * Queues the start of a shift, as the matching CommSend class sends it online; it takes no params of its own.
 */
public class OfflineInsertStaffShiftStart extends OfflineBase
{
	private String methodName = "InsertStaffShiftStart";

	public OfflineInsertStaffShiftStart(Context context, Staff staff)
	{
		super(context, staff);


		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
