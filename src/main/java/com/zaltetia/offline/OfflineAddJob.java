package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

import java.util.HashMap;

/**
 * Queues a new job with the params of AddJobActivity's map, which override the common ones;
 * OfflineAddJobListActivity lists the queued ones.
 */
public class OfflineAddJob extends OfflineBase
{
	private String methodName = "AddJob";

	public OfflineAddJob(Context context, Staff staff, HashMap<String, String> map)
	{
		super(context, staff);

		paramPairs.putAll(map);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
