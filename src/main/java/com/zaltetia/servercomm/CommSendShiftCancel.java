/*
 * Sends DeleteStaffShift with only the parameters already in the map it is given, because this
 * class adds none of its own. A StaffShiftCancelParser created in the constructor reads the reply.
 * Completion dismisses any loading alert and tells the responder the shift was deleted.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffShiftCancelParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Comm receiver to manage the shift cancel
 *
 */
public class CommSendShiftCancel extends BaseComm{

	public CommSendShiftCancel (Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr) {
		super(context, s, lr);
		myParser = new StaffShiftCancelParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		String xml = fetcher.callServer("DeleteStaffShift", paramsPassed);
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
			loadResponder.loadResponse("Shift Delete",null);
	}
	
}
