/*
 * Sends a mobile staff status code to InsertMobileStaffStatus. When done, it dismisses any loading
 * alert and tells the responder; the reply is not parsed.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;

import java.io.IOException;
import java.util.HashMap;

public class CommSendMobileStaffStatus extends com.zaltetia.servercomm.BaseComm {


	private int statusType;

	public CommSendMobileStaffStatus(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr, int status) {
		super(context, s, lr);
		this.statusType = status;
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		// Appending an empty string turns the int into its decimal text, so 3 is sent as "3" and a
		// negative value keeps its minus sign.
		paramsPassed.put("statusType", statusType+"");
		String xml = fetcher.callServer("InsertMobileStaffStatus", paramsPassed);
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
			loadResponder.loadResponse("Insert Mobile Staff Status",null);	
	}

}
