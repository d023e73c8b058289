/*
 * Fetches a client's files through the GetClientFile call and parses the reply with a
 * ClientFilesParser. BaseComm's task fills the shared parameters, then calls sendRequestGetXML and
 * parseXml on the background thread. It runs postExecute on the UI thread only when no failure was
 * recorded.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ClientFilesParser;

import java.io.IOException;
import java.util.HashMap;

public class ComLoadClientFiles extends BaseComm
{
	private Long clientId;
	
    
	public ComLoadClientFiles(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Long clientID)
    {
        super(context, staff, loadResponder);
        this.clientId = clientID;
        myParser = new ClientFilesParser(context);
    }
    
    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException
    {
    	// Concatenation turns a null clientId into the text "null" rather than failing.
    	paramPairs.put("clientID", clientId+"");
        // This replaces the staffID BaseComm already put with the same value. Because staff is
        // read directly, a null staff throws here, and BaseComm records that as a failure.
        paramPairs.put("staffID", staff.getStaffID()+"");
    	
    	return ws.callServer("GetClientFile", paramPairs);
    }
    
    @Override
    protected void parseXml(String xml) throws ParserExc
    {
       Log.e("ClientFilesXml", xml);
        myParser.parseXML(xml);
        ModelFactory.getInstance(context).getDaoSession().getClientFilesDao();
        // The cast back to ClientFilesParser holds because the constructor always assigns one to
        // myParser.
        Log.e("kacclient List Size ", ""+((ClientFilesParser) myParser).getClientFilesfromParser().size());
       
    }
    
    @Override
    protected void postExecute()
    {
        if (loadingAlert != null)
        {
            loadingAlert.dismiss();
        }
        if (loadResponder != null)
        {
            loadResponder.loadResponse("Upload Client File", null);
        }
    }

}
