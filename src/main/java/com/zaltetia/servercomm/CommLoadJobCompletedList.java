/*
 * Downloads the list of completed jobs and upserts them into the local job table. No job-specific
 * parameter is added, so only what paramPairs already holds is sent to GetJobCompleted. Nothing is
 * deleted first, so jobs already stored but missing from this reply stay in the table. postExecute
 * closes the alert and notifies the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobCompletedParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadJobCompletedList extends BaseComm {
	public CommLoadJobCompletedList(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder){
		super(context, staff, loadResponder);
		this.myParser = new JobCompletedParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		return ws.callServer("GetJobCompleted", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		
		myParser.parseXML(xml);
	
		// Completed jobs go into the same Job table as other jobs; insertOrReplace overwrites any
		// stored row with the same key instead of adding a duplicate.
		JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();
		// insert completed into database
		jobDao.insertOrReplaceInTx(((JobCompletedParser)myParser).jobArray);
	}


	@Override
	protected void  postExecute(){
		if (loadingAlert != null)
			loadingAlert.dismiss();

		if (loadResponder != null) 
			loadResponder.loadResponse("Job Completed List", null);
	}


}
