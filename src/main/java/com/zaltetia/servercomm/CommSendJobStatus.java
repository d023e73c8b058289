/*
 * Changes a job's status on the server through UpdateJobStatus, sending the job ID, the new status
 * ID and an explanation. An UpdateJobStatusParser reads the reply. Completion dismisses any
 * loading alert and reports success to the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.UpdateJobStatusParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobStatus extends BaseComm {

	private Long newStatus = null;
	
	public CommSendJobStatus(Context context,Staff s,ServerCom.iAsyncTerminatorCallback lr,Job j,Long statusID) {
		super(context, s, lr);
		newStatus = statusID;
		job = j;
		myParser = new UpdateJobStatusParser(context);
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
		paramsPassed.put("jobID", job.getJobID().toString());
		paramsPassed.put("jobStatusID", newStatus.toString());
		// The explanation is read from the job when the request is built, so the caller must set
		// it on the job before this runs. The status ID comes from the constructor argument
		// instead.
		paramsPassed.put("explanation", job.getJobStatusExplanation());
		String xml = fetcher.callServer("UpdateJobStatus", paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}
	
	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null)
			loadResponder.loadResponse("Job Status Update Success",null);	
	}
}
