/*
 * Requests the detail of the staff member's company and parses it as a single subcontractor
 * record. That record becomes the sole row in the local subcontractor table, and the responder is
 * then told the load has finished.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.model.SubContractorDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.SubContractorParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadSubContractor extends BaseComm {

	public CommLoadSubContractor(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder) {
		super(context, staff, loadResponder);

		myParser = new SubContractorParser(context);

	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
		// The staff's company ID must be set, since it is the one parameter this request adds.
		paramPairs.put("companyID", staff.getCompanyID().toString());
		return ws.callServer("GetCompanyDetail", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		
		myParser.parseXML(xml);
		SubContractorDao scDao =  ModelFactory.getInstance(context).getDaoSession().getSubContractorDao();
		// deleteAll runs only after a successful parse, leaving just the parsed record in the
		// table.
		scDao.deleteAll();
		scDao.insertOrReplace(((SubContractorParser)myParser).getSc());

	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null){
			loadResponder.loadResponse("SubContract", null);
		}

	}

}
