package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobPriorityDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobPriorityParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the reference list of job priorities and upserts it into the local priority table. No
 * extra parameters are sent. Rows are replaced by key and never deleted, so priorities absent from
 * the reply remain. postExecute closes the alert and notifies the responder.
 */
public class CommLoadJobPriority extends BaseComm{

	public CommLoadJobPriority(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder){
		super(context, staff, loadResponder);
		this.myParser = new JobPriorityParser(context);
	}


	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		return ws.callServer("GetJobPriority", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);

		// Priority rows with the same key as a parsed entry are overwritten; any others are kept.
		JobPriorityDao jobPriorityDao = ModelFactory.getInstance(context).getDaoSession().getJobPriorityDao();

		// insert priorities in to database
		jobPriorityDao.insertOrReplaceInTx(((JobPriorityParser)myParser).priorityArray);

	}

	@Override
	protected void  postExecute() {
		if(loadingAlert != null)
			loadingAlert.dismiss();

		if (loadResponder != null)
			loadResponder.loadResponse("Job Priorities Loaded", null);
	}

}
