/*
 * Signs the staff member out by sending the device's GCM registration ID and the app version
 * string to the sign-out call. No parser is created and parseXml does nothing, so the reply body
 * is ignored. The responder just receives a finished message.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.zaltetia.R;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;

import java.io.IOException;
import java.util.HashMap;

public class CommLogout extends BaseComm {

    public CommLogout(Context context, Staff staff,	ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
    }

    @Override
    protected String sendRequestGetXML(WebService ws,HashMap<String, String> paramPairs) throws IOException {
            // Adds the same two fields that sign-in sends to whatever parameters were passed in.
            paramPairs.put("deviceToken", GCMRegistrar.getRegistrationId(context));
            paramPairs.put("versionNumber", context.getResources().getString(R.string.versionString));
        return ws.callServer("UserSignOut", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {

    }

    @Override
    protected void postExecute() {
            if(loadingAlert != null){
                loadingAlert.dismiss();
            }
            if(loadResponder != null){
                loadResponder.loadResponse("Logout finished", null);
            }
    }

}
