/*
 * Requests the calendar for one day and one assigned staff member through GetJobCalendarByDate and
 * parses the reply with an AnotherStaffParser. On success it dismisses any dialog and notifies the
 * responder. Day, month and year go out as plain decimal text, with no range check.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.AnotherStaffParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Class, responsible for sending server requests and displaying the progress to the user.
 */

public class CommLoadCalendarDate extends BaseComm
{
    
    private int day;
    private int month;
    private int year;

    private int assignedStaffID;



    /**
     * The arguments come in day, month, year order, and callers must match it.
     */
    public CommLoadCalendarDate(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, int day, int month, int year, Long assignedStaffID) {
        super(context, staff, loadResponder);

        this.year = year;
        this.month = month;
        this.day = day;

        // intValueExact throws ArithmeticException for an ID outside the int range, such as
        // 3000000000, and a null ID throws NullPointerException. Both happen in the constructor,
        // before any task starts.
        int assignedStaffIdValue = (new BigDecimal(assignedStaffID.longValue())).intValueExact();
        this.assignedStaffID = assignedStaffIdValue;

        myParser = new AnotherStaffParser(context);
    }
    
    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException
    {
        paramPairs.put("month", month+"");
        paramPairs.put("year", year+"");
        paramPairs.put("day", day+"");
        paramPairs.put("assignedStaffID", assignedStaffID+"");
        
        return ws.callServer("GetJobCalendarByDate", paramPairs);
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
        {
            loadingAlert.dismiss();
        }
        if (loadResponder != null)
        {
            loadResponder.loadResponse("Calendar By Month Jobs Loaded", null);
        }
    }

}
