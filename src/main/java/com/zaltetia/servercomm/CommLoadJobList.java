package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobCalendarParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the job calendar from the server and upserts the parsed jobs into the local Job table.
 * Existing rows are replaced by key and never deleted, so jobs missing from the reply remain
 * stored. postExecute closes the alert and notifies the responder.
 */
public class CommLoadJobList extends BaseComm { 

	public CommLoadJobList(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder){
		super(context, staff, loadResponder);
		this.myParser = new JobCalendarParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		return ws.callServer("GetJobCalendar", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);

		JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();
		// Logs the row count before the insert, which makes growth between loads visible in the
		// log.
		Log.w("Job Counter", ""+jobDao.count());
		// insert new jobs in to database
		jobDao.insertOrReplaceInTx(((JobCalendarParser)myParser).jobArray);
	}

	@Override
	protected void  postExecute() {
		if (loadingAlert != null)
			loadingAlert.dismiss();

		if (loadResponder != null)
			loadResponder.loadResponse("Calendar Jobs Loaded", null);
	}
}
