package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobStatusHistoryParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Fetches the status history of one job from GetJobStatusHistory. The parser is bound to the job.
 * parseXml only parses the reply, so this class writes nothing to the local database. postExecute
 * closes the alert and sends the responder a null result.
 */
public class CommLoadJobStatusHistory extends BaseComm {
	public CommLoadJobStatusHistory(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job){
		super(context, staff, loadResponder);
		this.job = job;
		myParser = new JobStatusHistoryParser(context, job);
	}


	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The job and its ID must be non-null, or toString throws before the call.
		paramPairs.put("jobID", job.getJobID().toString());
		return ws.callServer("GetJobStatusHistory", paramPairs);

	}

	@Override
	protected void parseXml(String myxml) throws ParserExc {
		myParser.parseXML(myxml);

	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null)
			loadingAlert.dismiss();
		if (loadResponder != null)
			loadResponder.loadResponse("Job Status History loaded", null);

	}
	
}
