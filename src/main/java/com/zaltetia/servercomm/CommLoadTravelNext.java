/*
 * Fetches the staff member's next travelling action and writes it to the same single staff log row
 * that the shift loader uses, reusing that row when one exists. The nextAction string becomes the
 * travelling type flag. postExecute passes getTravelNext to the responder.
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
import com.zaltetia.xmlParsers.GetStaffTravelNextAction;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the staff's next travelling action and stores it in the staff log.
 */
public class CommLoadTravelNext extends BaseComm {

    public CommLoadTravelNext(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        this.myParser = new GetStaffTravelNextAction(context);
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
        return ws.callServer("GetStaffTravelling", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        StaffLog staffLog;
        StaffLogDao dao = ModelFactory.getInstance().getDaoSession().getStaffLogDao();
        // Three cases keep the log to one row. With none, a new entry is made. With one, the row
        // with key 1 is loaded. With more than one, all rows are deleted and a fresh entry starts,
        // which drops any shift type stored there.
        if (dao.count() == 0) {
            staffLog  = new StaffLog();
        } else if (dao.count() == 1) {
            staffLog = dao.load((long)1);
        } else {
            dao.deleteAll();
            staffLog  = new StaffLog();
        }
        staffLog.setStaffID(staff.getStaffID());
        // Only "false" in any letter case gives false: "False" gives false, "yes" gives true.
        staffLog.setTravellingType(!((GetStaffTravelNextAction) myParser).nextAction.equalsIgnoreCase("false"));
        dao.insertOrReplace(staffLog);
        Log.w("GetStaffTravelling", "StaffLogID " + staffLog.getID() + " StaffID " + staffLog.getStaffID());
    }

    @Override
    protected void postExecute() {
        if(loadingAlert != null){
            loadingAlert.dismiss();
        }
        if(loadResponder != null){
            loadResponder.loadResponse("Staff Travel next action", ((GetStaffTravelNextAction)myParser).getTravelNext());
        }

    }
}
