/*
 * Asks the server to email a job's service report through SendEmailServiceReport, passing the job
 * ID, target address, client ID, job document ID and the device's current time. The constructor
 * stores these strings unchanged, and they are read only when the request is built. A
 * SendEmailServiceReport parser reads the reply. Completion dismisses any loading alert and
 * reports success.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.SendEmailServiceReport;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class CommSendServiceReport extends BaseComm {
	
	private Job job;
	private String email, clientId, jobDocId;
	
	public CommSendServiceReport(Context context, Staff s,ServerCom.iAsyncTerminatorCallback lr,Job j, String email, String clientID, String jobDocId) {
		super(context, s, lr);
		this.email = email;
		this.job = j;
		this.clientId = clientID;
		this.jobDocId = jobDocId;
		myParser = new SendEmailServiceReport(context);
	}
	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {

		// Parameters
		paramsPassed.put("jobID", job.getJobID().toString());
		paramsPassed.put("emailAddress", email);
		paramsPassed.put("clientID", clientId);
		paramsPassed.put("jobDocumentID", jobDocId);
		// SimpleDateFormat uses the device's default time zone here. It gives a four-digit year,
		// then month and day split by slashes, then 24-hour time with seconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		System.out.println(df.format(cal.getTime()));
		paramsPassed.put("dateTime", df.format(cal.getTime()));
		String xml = fetcher.callServer("SendEmailServiceReport", paramsPassed);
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
			loadResponder.loadResponse("Email Invoice Success",null);
	}

}
