/*
 * Loads the list of staff statuses from the server and merges it into the local status table. It
 * then sends the responder a completion message with no data.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffStatusDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.StaffStatusParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadStaffStatusList extends BaseComm {

	public CommLoadStaffStatusList(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder) {
		super(context, staff, loadResponder);
		Log.w("CommLoadStaffStatusList","Starting");
		this.myParser = new StaffStatusParser(context);

	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
		return ws.callServer("GetStaffStatus", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {

		myParser.parseXML(xml);
		StaffStatusDao statusDao = ModelFactory.getInstance(context).getDaoSession().getStaffStatusDao();
		// The table is not cleared first, so statuses absent from the reply stay stored, while
		// rows whose keys match a parsed status are overwritten in one transaction.
		statusDao.insertOrReplaceInTx(((StaffStatusParser)myParser).statusArray);
		
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null){
			loadResponder.loadResponse("Staff Status Loaded", null);
		}

	}

}
