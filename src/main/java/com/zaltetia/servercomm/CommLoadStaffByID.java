/*
 * Fetches the details of one requested staff member, who is separate from the staff the request is
 * made as. That record is inserted into, or replaces its match in, the local staff table. The
 * requested staff's ID is the only extra request parameter, and the responder receives just a
 * completion message.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadStaffByID extends BaseComm {

	private Staff requestedStaff = null;
	
	public CommLoadStaffByID(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder,Staff reqStaff) {
		super(context, staff, loadResponder);

		this.requestedStaff = reqStaff;
		this.myParser = new StaffParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
				paramPairs.put("requestedStaffID", this.requestedStaff.getStaffID().toString());
		return ws.callServer("GetStaffDetail", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {

		myParser.parseXML(xml);
		// Uses the parser's staff field, which the preceding parseXML call fills. insertOrReplace
		// overwrites any stored row with the same key.
		ModelFactory.getInstance(context).getDaoSession().getStaffDao().insertOrReplace(myParser.staff);
		
	}

	@Override
	protected void postExecute() {
			if(loadingAlert != null){
				loadingAlert.dismiss();
			}
			if(loadResponder != null){
				loadResponder.loadResponse("Staff Loaded", null);
			}	
	}

}
