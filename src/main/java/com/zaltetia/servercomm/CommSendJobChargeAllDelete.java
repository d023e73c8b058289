/*
 * Asks the server to drop every charge of one job through DeleteJobChargeAll, then reports a fixed
 * message. The reply carries no data. A ReplyCodeParser, whose parseResponse is empty, is the
 * parser that parseXml hands it to.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ReplyCodeParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Deletes every charge of a job's time log through DeleteJobChargeAll, before an invoice sends the
 * hours anew.
 */
public class CommSendJobChargeAllDelete extends BaseComm {

	public CommSendJobChargeAllDelete(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job) {
		super(context, staff, loadResponder);
		myParser = new ReplyCodeParser(context);
		this.job = job;
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// Only the job ID is sent, and the job must have a non-null ID.
		paramPairs.put("jobID", job.getJobID().toString());
		return ws.callServer("DeleteJobChargeAll", paramPairs);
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
			loadResponder.loadResponse("Job Charge All Delete", null);
		}
	}
}
