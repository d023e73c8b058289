/*
 * Sends the staff member's mobile status as an InsertMobileStaffStatus request through a new
 * ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

public class OfflineSendMobileStaffStatus extends OfflineBase 
{

	private String methodName = "InsertMobileStaffStatus"; 

	
	
	public OfflineSendMobileStaffStatus(Context context, Staff staff, int statusType)
	{
		super(context, staff);
		
		// String concatenation turns the int into decimal text, so 3 is sent as "3".
		paramPairs.put("statusType", ""+statusType);
		
		serviceLayer =  new ServiceLayer (context, methodName, paramPairs);
	}
	
	
	

	
	

}
