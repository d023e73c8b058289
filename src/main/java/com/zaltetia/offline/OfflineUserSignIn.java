/*
 * Builds a UserSignIn request from the typed username and password, the device's GCM registration
 * ID and the app version string from resources, then passes the map to a new ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.zaltetia.R;
import com.zaltetia.model.Staff;

public class OfflineUserSignIn extends OfflineBase
{
    private String methodName = "UserSignIn";



    public OfflineUserSignIn(Context context, Staff staff, String userName, String password)
	{
		super(context, staff);
		
		paramPairs.put("username", userName);
		paramPairs.put("password", password);
		paramPairs.put("deviceToken", GCMRegistrar.getRegistrationId(context));
		paramPairs.put("versionNumber", context.getResources().getString(R.string.versionString));

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
