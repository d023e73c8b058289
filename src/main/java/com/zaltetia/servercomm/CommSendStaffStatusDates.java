/*
 * Sends a staff member's status ID and a from/to date range to the server's
 * "UpdateStaffStatusDate" call, then hands the XML reply to UpdateStaffStatusDatesParser. The
 * parser, context, staff, loading alert and responder are fields inherited from BaseComm. After a
 * successful run it shows a toast, closes the loading dialog and tells the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.widget.Toast;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.UpdateStaffStatusDatesParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendStaffStatusDates extends BaseComm {

    /**
     * Date strings are kept exactly as the caller gives them and sent unchanged; no format is
     * checked here.
     */
    private String fromDate;
    private String toDate;

    public CommSendStaffStatusDates(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, String fromDate, String toDate) {
        super(context, staff, loadResponder);
        this.fromDate = fromDate;
        this.toDate = toDate;
        myParser  = new UpdateStaffStatusDatesParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
        // The keys, including the capitalised "ToDate", are sent as written, so they must match
        // the names the server call expects. A null status ID would throw here before any request
        // goes out.
        paramPairs.put("statusID", staff.getStaffStatusID().toString());
        paramPairs.put("fromDate", fromDate);
        paramPairs.put("ToDate", toDate);

        return ws.callServer("UpdateStaffStatusDate", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        // The toast text is fixed and does not depend on what the parser read from the reply.
        Toast.makeText(context, "Successfully updated status", Toast.LENGTH_SHORT).show();
        if(loadingAlert != null) loadingAlert.dismiss();
        if(loadResponder != null) loadResponder.loadResponse("Staff Status updated success", null);
    }
}
