/*
 * Replaces the locally stored company part list with the one the server's part query returns. It
 * then tells the responder the parts are loaded, without passing any data.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.PartDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.PartParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadPartList extends BaseComm {


	public CommLoadPartList(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder) {
		super(context, staff, loadResponder);
		
		this.myParser = new PartParser(context);

	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
		return ws.callServer("GetPartByCompanyID", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		// Parsing runs before deleteAll, so if parseXML throws ParserExc the existing parts stay
		// in the table. Only a successful parse wipes the table and refills it through
		// insertOrReplaceInTx.
		myParser.parseXML(xml);
		PartDao partDao = ModelFactory.getInstance(context).getDaoSession().getPartDao();
		partDao.deleteAll();
		partDao.insertOrReplaceInTx(((PartParser)myParser).partArray);
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null){
			loadResponder.loadResponse("Company Parts Loaded", null);
		}

	}

}
