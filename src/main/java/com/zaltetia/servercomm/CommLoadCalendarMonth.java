/*
 * Loads one month of booked jobs from the server and syncs the local job table with it. The
 * constructor stores the month and year and sets a JobCalendarParser, and the request hook sends
 * both as strings to GetJobCalendarByMonth. The parse hook fills the parser's jobArray, deletes
 * stored jobs of that month and year that the response lacks, then inserts or replaces every
 * parsed job. The completion hook dismisses loadingAlert if present and reports to loadResponder
 * with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobCalendarParser;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CommLoadCalendarMonth extends BaseComm{

    private int year;
    /**
     * Compared against a 1-based month in parseXml, so callers pass 1 for January.
     */
    private int month;

    public CommLoadCalendarMonth(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, int month, int year) {
        super(context, staff, loadResponder);
        this.year = year;
        this.month = month;
        myParser = new JobCalendarParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        paramPairs.put("month", month+"");
        paramPairs.put("year",year+"");
        return webService.callServer("GetJobCalendarByMonth", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();
        Log.w("Job Counter", jobDao.count()+"");
        List<Job> jobList = jobDao.loadAll();
        for (Job j : jobList){
            // Membership uses the parsed list's contains, so whether a stored job counts as
            // present depends on how Job equality is defined.
            if(!(((JobCalendarParser) myParser).jobArray.contains(j))) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(j.getBookedDate());
                int mon = cal.get(Calendar.MONTH);
                // Calendar.MONTH is zero-based, so adding one matches the 1-based month field: a
                // job booked in March reads 2 and becomes 3.
                mon++;
                Log.w("Month", j.getBookedDate() + " " + mon + " " + this.month);
                // Only jobs missing from the response are deleted, and only if they were booked in
                // the requested month and year; jobs from other months or years are kept.
                if(mon==month && cal.get(Calendar.YEAR)==year){
                    jobDao.delete(j);
                }
            }
        }

        // Runs after the deletions, so every job in the response is written back in one
        // transaction, whether new or already stored.
        jobDao.insertOrReplaceInTx(((JobCalendarParser) myParser).jobArray);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Calendar By Month Jobs Loaded",null);
    }
}
