package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Client;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendClientNew;

/**
 * Queues a client of the quick form, as CommSendClientQuickNew sends it.
 */
public class OfflineAddQuickClient extends OfflineBase
{
	private String methodName = "AddQuickClient";

	public OfflineAddQuickClient(Context context, Staff staff, Client client)
	{
		super(context, staff);

		CommSendClientNew.putClientParams(paramPairs, client);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
