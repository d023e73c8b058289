package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Client;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendClientNew;

/**
 * Queues a client of the full form, as CommSendClientNew sends it.
 */
public class OfflineAddClient extends OfflineBase
{
	private String methodName = "AddClient";

	public OfflineAddClient(Context context, Staff staff, Client client)
	{
		super(context, staff);

		CommSendClientNew.putClientParams(paramPairs, client);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
