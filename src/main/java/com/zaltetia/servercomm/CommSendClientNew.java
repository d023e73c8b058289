/*
 * Adds a client from the full form. putClientParams copies the Client's fields into the request
 * map, AddClient is called, an AddClientParser reads the reply, and the responder is told "Add
 * Client Success". CommSendClientQuickNew calls the same putClientParams with AddQuickClient, so a
 * key added or removed there changes both requests.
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
 * Adds a client through AddClient, with every field of the full client form.
 */
public class CommSendClientNew extends BaseComm {

	private Client client;

	public CommSendClientNew(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Client client) {
		super(context, staff, loadResponder);
		this.client = client;
		myParser = new AddClientParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The Client's fields are read here, when the request is built, not when the object is
		// constructed.
		putClientParams(paramPairs, client);
		return ws.callServer("AddClient", paramPairs);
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
			// The responder gets null as the second argument, not the AddClientParser.
			loadResponder.loadResponse("Add Client Success", null);
		}
	}

	/** The client's fields as AddClient and AddQuickClient take them; a field left empty is not sent. */
	public static void putClientParams(HashMap<String, String> paramPairs, Client client) {
		// Each getter's value is put as it is, so a null field becomes a null entry. A map that
		// already holds one of these keys has that entry replaced.
		paramPairs.put("clientCode", client.getClientCode());
		paramPairs.put("clientName", client.getClientName());
		paramPairs.put("clientFirstName", client.getClientFirstName());
		paramPairs.put("clientLastName", client.getClientLastName());
		paramPairs.put("clientCompany", client.getClientCompany());
		paramPairs.put("clientBusinessType", client.getClientBusinessType());
		paramPairs.put("clientABN", client.getClientABN());
		paramPairs.put("clientPosition", client.getClientPosition());
		paramPairs.put("clientEmail", client.getClientEmail());
		paramPairs.put("clientPhone", client.getClientPhone());
		paramPairs.put("clientCountryCode", client.getClientCountryCode());
		paramPairs.put("clientMobile", client.getClientMobile());
		paramPairs.put("clientFax", client.getClientFax());
		paramPairs.put("clientAddress1", client.getClientAddress1());
		paramPairs.put("clientAddress2", client.getClientAddress2());
		paramPairs.put("clientCity", client.getClientCity());
		paramPairs.put("clientState", client.getClientState());
		paramPairs.put("clientPostCode", client.getClientPostCode());
		paramPairs.put("clientCountry", client.getClientCountry());
	}
}
