/*
 * Sends InsertStaffShiftStart with only the parameters already in the map it receives, because
 * this class adds none. A StaffShiftStartParser created in the constructor reads the reply.
 * Completion dismisses any loading alert and tells the responder the shift started.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffShiftStartParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Comm Receiver to manage the shift start
 *
 */
public class CommSendShiftStart extends BaseComm {
	
	public CommSendShiftStart(Context c, Staff s, ServerCom.iAsyncTerminatorCallback lr) {
		super(c, s, lr);
		myParser = new StaffShiftStartParser(c);
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		String xml = fetcher.callServer("InsertStaffShiftStart", paramsPassed);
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
			loadResponder.loadResponse("Shift Start",null);
	}

}
