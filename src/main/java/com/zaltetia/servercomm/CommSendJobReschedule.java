/*
 * Moves a job to a new booked date through UpdateJobReschedule, sending the new date-time text, a
 * reason and five yes/no flags from the caller. The constructor stores the flags, and they become
 * text only when the request is built. A ResheduleParser created with the same job reads the
 * reply. Completion dismisses any loading alert and reports success.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ResheduleParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

public class CommSendJobReschedule extends BaseComm {

	private String newDate;
	/**
	 * Each flag fills one request parameter, and isoverLog is sent under the isOvertime key.
	 */
	private boolean isRegular, isoverLog, isPart, isImages, isNotes;
	private String reason;
	
	public CommSendJobReschedule(Context context,Staff s,ServerCom.iAsyncTerminatorCallback lr,Job job,String newDate, boolean isRegular, boolean isoverLog, boolean isPart, boolean isImages, boolean isNotes, String reason) {
		super(context, s, lr);
		this.job = job;
		this.newDate = newDate;
		this.isRegular = isRegular;
		this.isoverLog = isoverLog;
		this.isPart = isPart;
		this.isImages = isImages;
		this.isNotes = isNotes;
		this.reason = reason;
		myParser = new ResheduleParser(context,job);
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
		paramsPassed.put("jobID",job.getJobID().toString());
		paramsPassed.put("newBookedDateTime", newDate);
		// Boolean.toString gives the lowercase words true or false, and that is how each flag is
		// sent.
		String reg = Boolean.toString(isRegular);
		String ovt = Boolean.toString(isoverLog);
		String part = Boolean.toString(isPart);
		String image = Boolean.toString(isImages);
		String note = Boolean.toString(isNotes);
		paramsPassed.put("isRegular", reg);
		paramsPassed.put("isOvertime", ovt);
		paramsPassed.put("isPartUsed", part);
		paramsPassed.put("isJobImages",image);
		paramsPassed.put("isJobNote",note);
		paramsPassed.put("reasonText",reason);
		// Before the call, every key and value in the map is written to the warning log, including
		// any entries already in the map when this method received it.
		Set<String> keyset = paramsPassed.keySet();
		for(String key:keyset){
			Log.w(key, paramsPassed.get(key));
		}
		String xml = fetcher.callServer("UpdateJobReschedule", paramsPassed);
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
			loadResponder.loadResponse("Reschedule Job Successful",null);
		
	}

}
