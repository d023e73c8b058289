/*
 * Sends the staff member's first name, last name, mobile number and email to
 * UpdateStaffInformation, reading them from the inherited staff object. An
 * UpdateStaffDetailsParser reads the reply. Completion shows a short toast, dismisses any loading
 * alert and notifies the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.widget.Toast;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.UpdateStaffDetailsParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendStaffDetail extends BaseComm {


	public CommSendStaffDetail(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr) {
		super(context, s, lr);
		myParser = new UpdateStaffDetailsParser(context);
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		// The values are read when the request is built, so changes made to the staff object
		// before then are what get sent.
		paramsPassed.put("StaffFirstName", staff.getFirstName());
		paramsPassed.put("StaffLastName", staff.getLastName());
		paramsPassed.put("StaffMobileNumber", staff.getMobileNumber());
		paramsPassed.put("StaffEmail", staff.getEmail());
		String xml = fetcher.callServer("UpdateStaffInformation", paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		Toast.makeText(context, "Successfully updated details", Toast.LENGTH_SHORT).show();
		if(loadingAlert != null)
			loadingAlert.dismiss();
		if(loadResponder != null)
			loadResponder.loadResponse("Staff details updated",null);
	}
	
}
