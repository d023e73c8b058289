/*
 * Asks the server to delete one job charge by its ID, then removes the same charge from the local
 * database through the DAO session from ModelFactory. The charge given to the constructor is used
 * for both the request and the local delete. Completion dismisses any loading alert and tells the
 * responder the charge was deleted.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.JobCharge;
import com.zaltetia.model.JobChargeDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobChargeDelete extends BaseComm {

	private JobCharge jobCharge = null;
	
	public CommSendJobChargeDelete(Context context, Staff s,
								   ServerCom.iAsyncTerminatorCallback lr,
								   JobCharge jobCharge) {
		super(context, s, lr);
		this.jobCharge = jobCharge;
	}

	@Override
	protected String sendRequestGetXML(WebService fetcher,HashMap<String, String> paramsPassed) throws IOException {
		// The charge must already carry a server ID, because its text form is logged and then sent
		// as the only added parameter.
		Log.w("jobChargeID", "" + jobCharge.getJobChargeID().toString());
		paramsPassed.put("jobChargeID",jobCharge.getJobChargeID().toString());
		String xml = fetcher.callServer("DeleteJobCharge", paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		// The reply text is not read here, so the local row is deleted whenever this step runs.
		JobChargeDao mjobDao = ModelFactory.getInstance().getDaoSession().getJobChargeDao();
		mjobDao.delete(jobCharge);
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null)
			loadResponder.loadResponse("Job Charge Deleted",null);
	}

}
