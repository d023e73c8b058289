/*
 * Sends an AddJob request built from the shared BaseComm parameters plus a caller-supplied map of
 * fields, and parses the reply with a JobDetailParser. On success it dismisses any progress dialog
 * and notifies the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobDetailParser;

import java.io.IOException;
import java.util.HashMap;

public class CommAnotherStaffAddJob extends BaseComm {
    private HashMap<String, String> map;


    public CommAnotherStaffAddJob(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, HashMap<String, String> map) {
        super(context, staff, loadResponder);

        this.map = map;
        myParser = new JobDetailParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {

        // Entries are copied after BaseComm's own, so a caller key already present, such as
        // dateTime, replaces the base value.
        for (String key: map.keySet())
        {
            String value = map.get(key);
            paramPairs.put(key, value);
        }

        return ws.callServer("AddJob", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if (loadingAlert != null)
            loadingAlert.dismiss();
        if (loadResponder != null)
            loadResponder.loadResponse("Add Job Detail Loaded", null);
    }
}
