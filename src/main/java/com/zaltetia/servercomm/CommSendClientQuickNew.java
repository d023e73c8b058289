/*
 * Adds a client from the quick form through AddQuickClient. It fills the request with
 * CommSendClientNew.putClientParams, so the same keys as AddClient are sent. An AddClientParser
 * reads the reply and the responder gets "Add Client Quick Success".
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Client;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.AddClientParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Adds a client through AddQuickClient, from the quick form: a name, a contact and a mobile number.
 */
public class CommSendClientQuickNew extends BaseComm {

	private Client client;

	public CommSendClientQuickNew(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Client client) {
		super(context, staff, loadResponder);
		this.client = client;
		myParser = new AddClientParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// Fields the quick form leaves unset on the Client go in as whatever their getters return.
		CommSendClientNew.putClientParams(paramPairs, client);
		return ws.callServer("AddQuickClient", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
		}
		if (loadResponder != null) {
			loadResponder.loadResponse("Add Client Quick Success", null);
		}
	}
}
