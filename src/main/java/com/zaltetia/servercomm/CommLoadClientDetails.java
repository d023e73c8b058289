/*
 * Refreshes one client's details. The request hook sends its clientID to GetClientDetail, the
 * parse hook stores the single client built by ClientParser, and the completion hook dismisses
 * loadingAlert and notifies loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ClientParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadClientDetails extends BaseComm{

    /**
     * Used only for its ID. getClientID must be non-null, or the request throws when toString is
     * called on it.
     */
    private Client client;

    public CommLoadClientDetails(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Client client) {
        super(context, staff, loadResponder);
        this.client = client;
        myParser = new ClientParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException{
        paramPairs.put("clientID", client.getClientID().toString());
        return webService.callServer("GetClientDetail", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        ClientDao clientDao = ModelFactory.getInstance(context).getDaoSession().getClientDao();
        // Inserts or replaces by key, so a record already stored under the same key is overwritten
        // by the server copy.
        clientDao.insertOrReplace(((ClientParser) myParser).client);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Clients Loaded Success",null);
    }
}
