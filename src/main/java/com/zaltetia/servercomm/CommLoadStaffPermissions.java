/*
 * Reloads the staff member's permissions from the server's mobile phone authentication call. Local
 * permission state is cleared first, then the PermissionsParser, which holds the same staff,
 * parses the reply. The responder gets only a completion message.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffPermissionDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.PermissionsParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadStaffPermissions extends BaseComm {

	public CommLoadStaffPermissions(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder) {
		super(context, staff, loadResponder);
		myParser = new PermissionsParser(context,staff);
	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
		return ws.callServer("GetMobilePhoneAuthentication",paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		// Clearing happens before parsing, so a parse that throws ParserExc leaves both the
		// permission table and the staff's permissions reset.
		StaffPermissionDao dao = ModelFactory.getInstance(context).getDaoSession().getStaffPermissionDao();
		dao.deleteAll();
		staff.resetPermissions();
		myParser.parseXML(xml);
		
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null){
			loadResponder.loadResponse("Staff Permissions Loaded", null);
		}	
	}

}
