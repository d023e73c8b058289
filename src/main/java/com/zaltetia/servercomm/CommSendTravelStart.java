/*
 * Records the start of a staff member's travel by calling the server's
 * "InsertStaffTravellingStart" call, then parses the XML reply with StaffTravelStartParser. When
 * finished it closes the loading dialog and sends "Travel Start" to the responder, if one was
 * given.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffTravelStartParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendTravelStart extends BaseComm {

    public CommSendTravelStart(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        myParser = new StaffTravelStartParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {

        // The parameter map is sent as received; this class adds nothing to it.
        return ws.callServer("InsertStaffTravellingStart", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws BaseComm.ParserExc {

        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert != null) loadingAlert.dismiss();
        if(loadResponder != null) loadResponder.loadResponse("Travel Start", null);
    }
}
