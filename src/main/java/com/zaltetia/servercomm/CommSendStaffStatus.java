/*
 * Sends the staff member's status ID to UpdateStaffStatus and reads the reply with an
 * UpdateStaffStatusParser. Completion shows a toast, dismisses any loading alert and notifies the
 * responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.widget.Toast;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.UpdateStaffStatusParser;

import java.io.IOException;
import java.util.HashMap;

/**
 *	Comm Receiver to update the staff status
 *
 */
public class CommSendStaffStatus extends BaseComm {

	
	public CommSendStaffStatus(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr) {
		super(context, s, lr);
		myParser = new UpdateStaffStatusParser(context);
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		// The status ID is taken from the inherited staff object when the request is built, so it
		// must be set there first. This class receives no separate status value.
		paramsPassed.put("statusID", staff.getStaffStatusID().toString());
		String xml = fetcher.callServer("UpdateStaffStatus", paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		Toast.makeText(context, "Successfully updated status", Toast.LENGTH_SHORT).show();
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null)
			loadResponder.loadResponse("Staff Status updated success",null);
	}
	
}
