/*
 * Converts every Client element in a reply into a Client object and collects them in the public
 * clients list. Each client is looked up locally by ClientID and updated in place if found, or
 * created with that ID otherwise. Every other field, including notes and CompanyID, is then copied
 * from the matching child element. No DAO write happens here, so callers read clients after
 * parseResponse and decide what to store.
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

public class ClientCompanyParser extends serverCommParser  {

	/**
	 * Null until parseResponse runs. Each call replaces it with a new list, so results from
	 * earlier calls are not accumulated.
	 */
	public List<Client> clients;

	 public ClientCompanyParser(Context context, ServerCom.ErrorHandler eHandler ) {
		super(context, eHandler);
	}

	public ClientCompanyParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {
		clients = new ArrayList<Client>();
		NodeList nodes = doc.getElementsByTagName("Client");
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			Long clientID = getChildLong(e,"ClientID") ; 
			// Looking up by ID first means an existing Client keeps any fields not overwritten
			// below.
			Client client = DaoUtil.getClientByID(null, clientID);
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
			// The tag is spelled ClientMailingPostCode while the setter says Postcode. The tag
			// string must match the reply exactly.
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
			// Notes is read from a child named Notes, without the Client prefix that the other
			// tags carry.
			client.setClientNotes(getChildStr(e, "Notes"));
			client.setCompanyID(getChildLong(e, "CompanyID"));
			// An ID that appears twice in one reply yields two list entries.
			clients.add(client);

		}
	} 
	
}
