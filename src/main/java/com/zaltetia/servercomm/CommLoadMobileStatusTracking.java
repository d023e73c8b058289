/*
 * Asks the server for mobile status tracking settings and parses the reply with a
 * MobileStatusTrackingParser. When done, it reports the parsed intervalType to the responder. The
 * request carries only the parameters it is given, and nothing is stored locally here.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.MobileStatusTrackingParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadMobileStatusTracking extends BaseComm {

    public CommLoadMobileStatusTracking(Context context, Staff staff,
                                        ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);

        this.myParser = new MobileStatusTrackingParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws,
                                       HashMap<String, String> paramPairs) throws IOException {


        return ws.callServer("GetMobileStatusTracking", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if (loadingAlert != null) {
            loadingAlert.dismiss();
        }
        if (loadResponder != null) {
            // Reads intervalType straight from the parser, so the value is whatever parseXml left
            // there. The cast holds because the constructor installs a MobileStatusTrackingParser.
            loadResponder.loadResponse("Load Mobile Status Tracking",
                    ((MobileStatusTrackingParser) myParser).intervalType);
        }

    }

}
