/*
 * Sends one application message's ID, converted to text, in an UpdateApplicationMessageIsRead
 * request that is handed to a new ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Message;
import com.zaltetia.model.Staff;

public class OfflineUploadApplicationMessageIsRead extends OfflineBase
{
    private String methodName = "UpdateApplicationMessageIsRead"; 



	
    public OfflineUploadApplicationMessageIsRead(Context context, Staff staff, Message myMsg)
	{
		super(context, staff);
		
		paramPairs.put("applicationMessageID", myMsg.getMessageID().toString());
		
		serviceLayer = new ServiceLayer (context, methodName, paramPairs);
	}

}
