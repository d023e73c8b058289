/*
 * Asks the server for GetMobileSoftwareVersion using only the shared BaseComm parameters, and
 * parses the reply with a VersionParser. On success it dismisses any progress dialog and tells the
 * responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.VersionParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Just a minimalistic class to extend BaseComm Object
 */

public class CommLoadAppVersion extends BaseComm
{
    public CommLoadAppVersion(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder)
    {
        super(context, staff, loadResponder);
        myParser = new VersionParser(context);
    }

    
    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException
    {
        // keep the security key out of the output
        HashMap<String, String> loggedPairs = new HashMap<String, String>(paramPairs);
        loggedPairs.remove("securityKey");
        System.out.println(loggedPairs);
        // The unaltered paramPairs, security key included, is what gets sent. Removing the key
        // from the copy leaves the request untouched.
        return ws.callServer("GetMobileSoftwareVersion", paramPairs);
    }
    
    @Override
    protected void parseXml(String xml) throws ParserExc
    {
    	myParser.parseXML(xml);
    }

    @Override
    protected void postExecute()
    {
        if (loadingAlert != null)
            loadingAlert.dismiss();
        
        // A null responder is allowed, and the dialog is still dismissed.
        if (loadResponder != null)
            loadResponder.loadResponse("Client Version Loaded", null);
    }
}
