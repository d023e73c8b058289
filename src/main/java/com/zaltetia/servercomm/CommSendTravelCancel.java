/*
 * Asks the server to delete a staff member's travel record through its "DeleteStaffTravelling"
 * call, and passes the XML reply to StaffTravelCancelParser. When done it closes the loading
 * dialog and reports "Travel Delete" to the responder, if one was given.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffTravelCancelParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendTravelCancel extends BaseComm {

    public CommSendTravelCancel(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        myParser = new StaffTravelCancelParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {

        // No parameters are added here, so the request carries only what the map already holds
        // when it is passed in.
        return ws.callServer("DeleteStaffTravelling", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws BaseComm.ParserExc {

        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert != null) loadingAlert.dismiss();
        if(loadResponder != null) loadResponder.loadResponse("Travel Delete", null);
    }
}
