/*
 * Asks the server to delete one job part through DeleteJobPart, keyed only by the part's job-part
 * ID. No parser is created here. Completion dismisses any loading alert and tells the responder
 * the part was deleted.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobPart;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobPartDelete extends BaseComm {

	private JobPart jobPart = null;
	
	public CommSendJobPartDelete(Context context,Staff s,ServerCom.iAsyncTerminatorCallback lr,JobPart p) {
		super(context, s, lr);
		jobPart = p;
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
		// This uses getJobPartID, not the getPartID value that CommSendJobPart sends when adding a
		// part.
		paramsPassed.put("jobPartID", jobPart.getJobPartID().toString());
		String xml = fetcher.callServer("DeleteJobPart", paramsPassed);
		return xml;
	}
	
	@Override
	protected void parseXml(String xml) throws ParserExc {
	}
	
	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null)
			loadResponder.loadResponse("Job Part Deleted",null);	
	}

}
