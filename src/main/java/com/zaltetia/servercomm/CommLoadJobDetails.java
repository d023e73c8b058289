package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobDetailParser;
import com.zaltetia.xmlParsers.serverCommParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Fetches the full details of a single job and upserts that one job into the local table. The
 * request uses the separate jobID argument rather than the job object, and the result is read from
 * the parser's job field. postExecute closes the alert and notifies the responder.
 */
public class CommLoadJobDetails extends BaseComm{
	/**
	 * Identifies the job to request; it must be non-null, because sendRequestGetXML calls toString
	 * on it.
	 */
	private Long jobID;

	public CommLoadJobDetails(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, Long jobID) {
		super(context, staff, loadResponder);
		// The job object is stored but not used to build the request, so a caller may pass it as
		// null and give only the ID.
		this.job = job;
		this.jobID = jobID;
		myParser = new JobDetailParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("jobID", jobID.toString());
		return ws.callServer("GetJobDetail", paramPairs);
	}

	@Override
	protected void  parseXml(String myxml) throws ParserExc{
		myParser.parseXML(myxml);

		// Only the parsed job row is written; none of its related records are touched here.
		JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();

		// insert the new job in to the job table
		jobDao.insertOrReplace(((serverCommParser)myParser).job);

	}

	@Override
	protected void  postExecute() {
		if(loadingAlert != null)
			loadingAlert.dismiss();
		if (loadResponder != null)
			loadResponder.loadResponse("Job Detail Loaded", null);
		
	}

}
