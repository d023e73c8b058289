/*
 * Fetches the staff member's next shift action and records it in a single-row staff log, reusing
 * that row when one exists. The parsed nextAction string is turned into a boolean shift type.
 * postExecute hands the parser's getShiftNext value to the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffLog;
import com.zaltetia.model.StaffLogDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.GetStaffShiftNextAction;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the staff's next shift action and stores it in the staff log.
 */
public class CommLoadShiftNext extends BaseComm {


    public CommLoadShiftNext(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        this.myParser = new GetStaffShiftNextAction(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs)
            throws IOException {
       return ws.callServer("GetStaffShift", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        StaffLog staffLog;
        StaffLogDao dao = ModelFactory.getInstance().getDaoSession().getStaffLogDao();
        // Keeps the log at one row. An empty table gets a new entry. A single row is loaded by key
        // 1. Two or more rows are all deleted before a fresh entry is made.
        if (dao.count() == 0) {
            staffLog = new StaffLog();
        } else if (dao.count() == 1) {
            staffLog = dao.load((long) 1);
        } else{
            dao.deleteAll();
            staffLog = new StaffLog();
        }
        staffLog.setStaffID(staff.getStaffID());
        // Any nextAction other than "false", ignoring case, gives true: "FALSE" yields false,
        // "true" yields true.
        staffLog.setShiftType(!((GetStaffShiftNextAction) myParser).nextAction.equalsIgnoreCase("false"));
        dao.insertOrReplace(staffLog);
        Log.w("GetStaffShift","StaffLogID " + staffLog.getID() + " StaffID " + staffLog.getStaffID());
    }

    @Override
    protected void postExecute() {
        if(loadingAlert != null){
            loadingAlert.dismiss();
        }
        if(loadResponder != null){
            loadResponder.loadResponse("Staff Shift next action", ((GetStaffShiftNextAction)myParser).getShiftNext());
        }

    }
}
