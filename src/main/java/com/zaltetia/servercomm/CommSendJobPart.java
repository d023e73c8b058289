/*
 * Adds a part to a job on the server through InsertJobPart, sending the job ID with the part's ID,
 * quantity, unit price and description. The JobPartInsertParser receives the same part object when
 * it is built, so the reply is parsed with that part in hand. Completion dismisses any loading
 * alert and reports that the part was added.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobPart;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobPartInsertParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobPart extends BaseComm {

	private JobPart jobPart = null;
	
	public CommSendJobPart(Context context,Staff s,ServerCom.iAsyncTerminatorCallback lr,Job j, JobPart p) {
		super(context, s, lr);
		jobPart = p;
		job = j;
		myParser = new JobPartInsertParser(context, p);
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
			
		paramsPassed.put("jobID", job.getJobID().toString());
		paramsPassed.put("partID", jobPart.getPartID().toString());
		// Quantity and unit price are sent as their toString text, so both must be set before the
		// request is built.
		paramsPassed.put("jobPartQuantity", jobPart.getJobPartQuantity().toString());
		paramsPassed.put("jobPartUnitPrice", jobPart.getJobPartUnitPrice().toString());
		paramsPassed.put("jobPartDescription", jobPart.getJobPartDescription());
		String xml = fetcher.callServer("InsertJobPart", paramsPassed);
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
			loadResponder.loadResponse("Job Part Added",null);	
	}

}
