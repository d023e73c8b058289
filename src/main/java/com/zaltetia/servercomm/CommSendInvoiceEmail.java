/*
 * Sends a request that e-mails one job's invoice and then reports a fixed message.
 * sendRequestGetXML adds the job ID and address string to the params it is handed and returns the
 * SendEmailInvoice reply. parseXml passes a reply to an EmailInvoiceParser, and postExecute closes
 * any loading alert before telling the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.EmailInvoiceParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * E-mails a job's invoice through SendEmailInvoice, as OfflineSendEmailInvoice does offline; the
 * addresses are joined with "|".
 */
public class CommSendInvoiceEmail extends BaseComm {

	private String emailAddress;

	public CommSendInvoiceEmail(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, String emailAddress) {
		super(context, staff, loadResponder);
		this.job = job;
		this.emailAddress = emailAddress;
		myParser = new EmailInvoiceParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The job must have a non-null ID, since toString on a null ID throws before any request
		// goes out.
		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("emailAddress", emailAddress);
		return ws.callServer("SendEmailInvoice", paramPairs);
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
			// The message is the same whatever the reply held, and the second argument here is
			// always null.
			loadResponder.loadResponse("Invoice Email Sent", null);
		}
	}
}
