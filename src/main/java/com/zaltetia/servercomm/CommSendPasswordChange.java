/*
 * Sends the new password given to the constructor to UpdateStaffPasswordBy. An
 * UpdateStaffPasswordParser reads the reply. Completion shows a short toast, dismisses any loading
 * alert and notifies the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.widget.Toast;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.UpdateStaffPasswordParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendPasswordChange extends BaseComm {

	public String password;

	public CommSendPasswordChange(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr,
			String password) {
		super(context, s, lr);
		this.password = password;
		myParser = new UpdateStaffPasswordParser(context);
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		paramsPassed.put("password", password);
		String xml = fetcher.callServer("UpdateStaffPasswordBy", paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		// The toast comes first and uses the inherited context, so it appears even when no alert
		// or responder was supplied.
		Toast.makeText(context, "Password changed!", Toast.LENGTH_SHORT).show();
		if(loadingAlert != null) loadingAlert.dismiss();
		if(loadResponder != null)
			loadResponder.loadResponse("Password Update successful",null);	
	}

}
