/*
 * Sends one job charge through InsertJobCharge and reports a fixed message when done. The charge
 * given to the constructor is used twice: putChargeParams turns it into form fields, and the
 * JobChargeInsertParser that reads the reply is built with it. postExecute closes any loading
 * alert before calling the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobCharge;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobChargeInsertParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Adds hours to a job's time log through InsertJobCharge.
 */
public class CommSendJobCharge extends BaseComm {

	private JobCharge jobCharge;

	public CommSendJobCharge(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, JobCharge jobCharge) {
		super(context, staff, loadResponder);
		this.jobCharge = jobCharge;
		myParser = new JobChargeInsertParser(context, jobCharge);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		putChargeParams(paramPairs, jobCharge);
		return ws.callServer("InsertJobCharge", paramPairs);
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
			loadResponder.loadResponse("Job Charge Added", null);
		}
	}

	/**
	 * The params of InsertJobCharge, which OfflineJobChargeAdd queues too; jobChargeID is the local
	 * ID of the row.
	 */
	public static void putChargeParams(HashMap<String, String> paramPairs, JobCharge jobCharge) {
		// The job ID, the hour and the date must be non-null, because toString and format throw on
		// null.
		paramPairs.put("jobID", jobCharge.getJobID().toString());
		paramPairs.put("jobChargeID", String.valueOf(jobCharge.getJobChargeID()));
		paramPairs.put("jobChargeHour", jobCharge.getJobChargeHour().toString());
		paramPairs.put("jobChargeHourlyRate", String.valueOf(jobCharge.getJobChargeHourlyRate()));
		// Null and FALSE both give "false"; only Boolean.TRUE gives "true".
		paramPairs.put("isOverTime", String.valueOf(Boolean.TRUE.equals(jobCharge.getIsOverTime())));
		// A new formatter is made on each call, so no formatter is shared between callers. It uses
		// the default time zone, and HH gives 24-hour time, so half past two in the afternoon is
		// sent as 14:30:00.
		paramPairs.put("jobChargeDateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(jobCharge.getJobChargeDateTime()));
		paramPairs.put("jobChargeDescription", jobCharge.getJobChargeDescription());
	}
}
