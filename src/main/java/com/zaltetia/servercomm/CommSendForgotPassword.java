/*
 * Sends the typed e-mail address to ForgotPassword. A ForgotPasswordParser reads the reply, and
 * the responder is told "Forgot Password result".
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ForgotPasswordParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Asks the server, through ForgotPassword, to e-mail a new password to the address typed at sign-in.
 */
public class CommSendForgotPassword extends BaseComm {

	private String email;

	public CommSendForgotPassword(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, String email) {
		super(context, staff, loadResponder);
		this.email = email;
		myParser = new ForgotPasswordParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The address goes as given, with no check or trimming here, so an empty string is sent as
		// an empty string.
		paramPairs.put("email", email);
		return ws.callServer("ForgotPassword", paramPairs);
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
			// The responder receives null with this event, not the parser.
			loadResponder.loadResponse("Forgot Password result", null);
		}
	}
}
