/*
 * Builds a UserSignOut request that carries only the device's GCM registration ID and the version
 * string from app resources. Staff identity goes only to the superclass constructor.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.zaltetia.R;
import com.zaltetia.model.Staff;

public class OfflineUserSignOut extends OfflineBase
{
	private String methodName = "UserSignOut";
	
	public OfflineUserSignOut(Context context, Staff staff)
	{
		super(context, staff);
		
		paramPairs.put("deviceToken", GCMRegistrar.getRegistrationId(context));
		paramPairs.put("versionNumber", context.getResources().getString(R.string.versionString));
		
		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
