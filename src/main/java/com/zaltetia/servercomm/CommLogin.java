/*
 * Signs a user in. The username, password, the device's GCM registration ID and the app's version
 * string go to the sign-in call, and the LoginParser reads the reply. No staff exists before
 * login, so the base is built with null, and the staff the parser produces is handed to the
 * responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.zaltetia.R;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.LoginParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLogin extends BaseComm {

    private String username = null;
    private String password = null;

	public CommLogin(Context context, ServerCom.iAsyncTerminatorCallback loadResponder, String uname, String pword) {
		super(context, null, loadResponder);
		
		this.username = uname;
		this.password = pword;
		
		this.myParser = new LoginParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws,HashMap<String, String> paramPairs) throws IOException {
			paramPairs.put("username", username);
            paramPairs.put("password", password);
            paramPairs.put("deviceToken",GCMRegistrar.getRegistrationId(context));
            paramPairs.put("versionNumber",context.getResources().getString(R.string.versionString));
        return ws.callServer("UserSignIn", paramPairs);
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
			if(loadResponder != null){
				// myParser.staff is set only by parseXml, so this passes whatever staff the
				// sign-in reply produced.
				loadResponder.loadResponse("Login Successful", myParser.staff);
			}
	}

}
