/*
 * Sends a job's new status and its status explanation to the server through AcceptJob, then
 * reports a fixed message. The status is fixed when the object is built. parseXml hands a reply to
 * an UpdateJobStatusParser, and postExecute closes any loading alert before calling the responder.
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

/**
 * Accepts (status 8) or declines (status 10) a job through AcceptJob; the server answers 7 when the
 * job was taken by someone else.
 */
public class CommSendJobAccept extends BaseComm {

	private Long newStatus;

	public CommSendJobAccept(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, Long newStatus) {
		super(context, staff, loadResponder);
		this.job = job;
		this.newStatus = newStatus;
		myParser = new UpdateJobStatusParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("jobID", job.getJobID().toString());
		// newStatus must be non-null; it goes as decimal text, so 8L is sent as "8".
		paramPairs.put("jobStatusID", newStatus.toString());
		// A null explanation is dropped by callServer, so the form then has no explanation field
		// at all.
		paramPairs.put("explanation", job.getJobStatusExplanation());
		return ws.callServer("AcceptJob", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
		}
		if (loadResponder != null) {
			loadResponder.loadResponse("Job Status Update Accept Success", null);
		}
	}
}
