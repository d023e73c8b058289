package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.GetJobInvoiceParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Asks the server to produce an invoice or warranty document for a job from the given regular and
 * overtime hours and a comment. The parser is created with the label "Warranty" or "Invoice" based
 * on the job's flag. parseXml only parses the reply; nothing is written to the local database in
 * this file.
 */
public class CommLoadJobInvoice extends BaseComm {
	/**
	 * Both values are sent as text, so each must be non-null when the request is built.
	 */
	private Double regularTime = null, overTime = null;
	private String comment = null;


	public CommLoadJobInvoice(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, Double regularTime, Double overTime, String comment) {
		super(context, staff, loadResponder);
		this.job = job;
		this.comment = comment;
		this.regularTime = regularTime;
		this.overTime = overTime;
		// getIsWarranty returns a Boolean that is unboxed for the ternary, so a null flag throws
		// here; true selects "Warranty", false selects "Invoice".
		myParser = new GetJobInvoiceParser(context, job.getIsWarranty() ? "Warranty":"Invoice", job );
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("jobID", job.getJobID().toString());
		// The same flag is sent to the server as the text "true" or "false", matching the label
		// given to the parser.
		paramPairs.put("isWarranty", job.getIsWarranty().toString());

		paramPairs.put("regularTime", regularTime.toString());
		paramPairs.put("overTime", overTime.toString());

		// comment may be null; HashMap accepts a null value, and the map passes it unchanged to
		// callServer.
		paramPairs.put("comment", comment);


		return ws.callServer("GetJobInvoice", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void  postExecute(){
		if (loadingAlert != null)
			loadingAlert.dismiss();

		if (loadResponder != null)
			loadResponder.loadResponse("Job Invoice", null);
	}

}
