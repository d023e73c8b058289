package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Message;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendAppMessage;

import java.io.IOException;

/**
 * Queues a message to the office, with its photo when attachmentPath is set, as CommSendAppMessage
 * sends it.
 */
public class OfflineInsertApplicationMessage extends OfflineBase
{
	private String methodName = "InsertApplicationMessage";

	public OfflineInsertApplicationMessage(Context context, Staff staff, Message message, String attachmentPath)
	{
		super(context, staff);

		try {
			CommSendAppMessage.putMessageParams(paramPairs, message, attachmentPath);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the attachment " + attachmentPath, e);
		}

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
