/*
 * Sends InsertStaffShiftEnd with only the parameters already in the map it receives, because this
 * class adds none. A StaffShiftEndParser created in the constructor reads the reply. Completion
 * dismisses any loading alert and tells the responder the shift ended.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffShiftEndParser;

import java.io.IOException;
import java.util.HashMap;

/**
* Comm receiver to manage the shift end
*
*/
public class CommSendShiftEnd extends BaseComm {
	
	public CommSendShiftEnd(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr) {
		super(context, s, lr);
		myParser = new StaffShiftEndParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		String xml = fetcher.callServer("InsertStaffShiftEnd", paramsPassed);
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
			loadResponder.loadResponse("Shift End",null);
	}

}
