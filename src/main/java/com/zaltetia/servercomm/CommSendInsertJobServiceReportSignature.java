/*
 * Links an uploaded signature image to a job document. The three IDs become imageID, jobDocumentID
 * and jobID, the call goes to methodName, a SendEmailServiceReport parser reads the reply, and
 * event goes to the responder with null.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.SendEmailServiceReport;

import java.io.IOException;
import java.util.HashMap;

/**
 * Ties an uploaded signature image to a job's service report through InsertJobServiceReportSignature.
 */
public class CommSendInsertJobServiceReportSignature extends BaseComm {

	private long imageID;
	private long documentID;
	private long jobID;
	/** The method called and the event reported: a quote's signature uses its own. */
	protected String methodName = "InsertJobServiceReportSignature";
	protected String event = "Insert Job Service Report Signature Loaded";

	public CommSendInsertJobServiceReportSignature(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, long imageID, long documentID, long jobID) {
		super(context, staff, loadResponder);
		myParser = new SendEmailServiceReport(context);
		this.imageID = imageID;
		this.documentID = documentID;
		this.jobID = jobID;
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("imageID", String.valueOf(imageID));
		paramPairs.put("jobDocumentID", String.valueOf(documentID));
		// The IDs are primitives, so none can be null; a 0 passed in goes out as "0".
		paramPairs.put("jobID", String.valueOf(jobID));
		// methodName is read at send time, so a subclass that sets it in its constructor has its
		// own method called; a quote's signature, for example, goes to InsertJobQuoteSignature.
		return ws.callServer(methodName, paramPairs);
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
			loadResponder.loadResponse(event, null);
		}
	}
}
