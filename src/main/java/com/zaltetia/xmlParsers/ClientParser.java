/*
 * Parses Client elements from a reply into the single public client field. For each ClientID it
 * updates the locally found Client or creates a new one. Because client is reassigned on every
 * iteration, after parseResponse it holds only the last Client element's data. With no Client
 * elements it keeps its previous value, which is null on a new parser. The field mapping matches
 * ClientCompanyParser, but no list is exposed.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Client;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClientParser extends serverCommParser {

	/**
	 * Public result that the caller reads after parsing. It is not cleared at the start of
	 * parseResponse.
	 */
	public Client client;

	public ClientParser(Context context, ServerCom.ErrorHandler eHandler ) {
		super(context, eHandler);
	}

	public ClientParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {		
		NodeList nodes = doc.getElementsByTagName("Client");
		@SuppressWarnings("unused")
		List<Client> clients = new ArrayList<Client>();
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			Long clientID = getChildLong(e,"ClientID") ; 
			// The lookup is by ID first, so an existing Client keeps its other fields and only
			// those set below are overwritten.
			client = DaoUtil.getClientByID(null, clientID);
			if ( client == null ) {
				client = new Client();
				client.setClientID(clientID);
			}
			client.setClientCode(getChildStr(e, "ClientCode"));
			client.setClientABN(getChildStr(e, "ClientABN"));
			client.setClientAddress1(getChildStr(e, "ClientAddress1"));
			client.setClientAddress2(getChildStr(e, "ClientAddress2"));
			client.setClientMailingAddress1(getChildStr(e, "ClientMailingAddress1"));
			client.setClientMailingAddress2(getChildStr(e, "ClientMailingAddress2"));
			client.setClientMailingCity(getChildStr(e, "ClientMailingCity"));
			// The tag is ClientMailingPostCode with a capital C, while the setter spells it
			// Postcode.
			client.setClientMailingPostcode(getChildStr(e, "ClientMailingPostCode"));
			client.setClientMailingState(getChildStr(e, "ClientMailingState"));
			client.setClientMailingCountry(getChildStr(e, "ClientMailingCountry"));
			client.setClientFirstName(getChildStr(e, "ClientFirstName"));
			client.setClientLastName(getChildStr(e, "ClientLastName"));
			client.setClientBusinessType(getChildStr(e, "ClientBusinessType"));
			client.setClientPosition(getChildStr(e, "ClientPosition"));
			client.setClientEmail(getChildStr(e, "ClientEmail"));
			client.setClientPhone(getChildStr(e, "ClientPhone"));
			client.setClientMobile(getChildStr(e, "ClientMobile"));
			client.setClientFax(getChildStr(e, "ClientFax"));
			client.setClientName(getChildStr(e, "ClientName"));
			client.setClientCity(getChildStr(e,"ClientCity"));
			client.setClientPostCode(getChildStr(e, "ClientPostCode"));
			client.setClientState(getChildStr(e, "ClientState"));
			client.setClientCountry(getChildStr(e, "ClientCountry"));
			client.setClientNotes(getChildStr(e, "Notes"));
			// CompanyID and ClientID are the only numeric values read here. Everything else is
			// taken as a string.
			client.setCompanyID(getChildLong(e, "CompanyID"));

		}
	}

}
