/*
 * Records the end of a staff member's travel by calling the server's "InsertStaffTravellingEnd"
 * call, then parses the XML reply with StaffTravelEndParser. On completion it closes the loading
 * dialog and sends "Travel End" to the responder, if one was given.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffTravelEndParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendTravelEnd extends BaseComm {

    public CommSendTravelEnd(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        myParser = new StaffTravelEndParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {

        // The parameter map is forwarded untouched, so the caller must fill in any staff or travel
        // fields before this call.
        return ws.callServer("InsertStaffTravellingEnd", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws BaseComm.ParserExc {

        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert != null) loadingAlert.dismiss();
        if(loadResponder != null) loadResponder.loadResponse("Travel End", null);
    }
}
