/*
 * Fetches the client list for the staff member's company from GetClientByCompanyID and stores it
 * locally. The request hook adds no parameters of its own. The parse hook fills
 * ClientCompanyParser.clients and inserts or replaces them. The completion hook dismisses
 * loadingAlert and notifies loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.ClientDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ClientCompanyParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadClientByCompany extends BaseComm {

    public CommLoadClientByCompany(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        myParser = new ClientCompanyParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException{
        return webService.callServer("GetClientByCompanyID", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        ClientDao clientDao = ModelFactory.getInstance(context).getDaoSession().getClientDao();
        // Insert-or-replace keeps stored clients that are absent from the response, because
        // nothing is deleted here.
        clientDao.insertOrReplaceInTx(((ClientCompanyParser) myParser).clients);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Clients Company Loaded Success",null);
    }
}
