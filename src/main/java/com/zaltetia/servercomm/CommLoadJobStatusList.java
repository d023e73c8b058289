package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.JobStatus;
import com.zaltetia.model.JobStatusDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;

import java.io.IOException;
import java.util.HashMap;

/**
 * Seeds the local job status table with a fixed set of statuses instead of fetching them.
 * sendRequestGetXML makes no server call; it runs loadJobStatus and returns no XML, so parseXml
 * has nothing to do. postExecute then closes the alert and notifies the responder as the other
 * loaders do.
 */
public class CommLoadJobStatusList extends BaseComm {

	public CommLoadJobStatusList(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder){
		super(context, staff, loadResponder);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// job statuses are added locally; no server call is made
		loadJobStatus();

		// No server call is made, so an empty string stands in for the XML reply.
		return "";
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {

	}


	@Override
	protected void  postExecute(){
		if (loadingAlert != null)
			loadingAlert.dismiss();

		if (loadResponder != null)
			loadResponder.loadResponse("Job Status list loaded", null);
	}


	/**
	 * Creates or renames one status row for each fixed ID, one insertOrReplace per row. It can be
	 * run repeatedly: an existing row is found by ID and only its name is overwritten.
	 */
	public void loadJobStatus(){

		// add status to database
		JobStatusDao jobStatusDao =  ModelFactory.getInstance(context).getDaoSession().getJobStatusDao();

		// statusIDS and statusNames are parallel arrays of 11 entries, matched by index; for
		// example, i = 4 pairs ONHOLD with "On Hold". Reordering only one array mislabels
		// statuses, and a shorter names array throws ArrayIndexOutOfBoundsException.
		Long[] statusIDS = {JobStatusEnum.UNASSIGNED.getValue(), JobStatusEnum.ASSIGN.getValue(), JobStatusEnum.STARTED.getValue(), JobStatusEnum.COMPLETED.getValue(),
				JobStatusEnum.ONHOLD.getValue(), JobStatusEnum.CLOSED.getValue(), JobStatusEnum.INPROGRESS.getValue(), JobStatusEnum.ACCEPTED.getValue() ,
				JobStatusEnum.CANCELED_BY_ADMINISTRATOR.getValue() , JobStatusEnum.DECLINED.getValue(), JobStatusEnum.RESCHEDULED.getValue()};
		String[] statusNames = {"Unassigned", "Assigned", "Started", "Completed", "On Hold", "Closed", "In Progress", "Accepted", "Canceled By Admin", "Declined", "Rescheduled"};
		JobStatus jobStatus = null;
		for (int i = 0; i < statusIDS.length; ++i){

			jobStatus = DaoUtil.getJobStatusByID(null, statusIDS[i]);

			// A new JobStatus is built only when no row with this ID exists; it gets the ID here
			// and its name below.
			if (jobStatus == null){
				jobStatus  = new JobStatus();
				Log.w("Status List", ""+statusIDS[i]);
				jobStatus.setJobStatusID(statusIDS[i]);
			}

			Log.w("Status List",""+statusNames[i]);
			jobStatus.setJobStatusName(statusNames[i]);
			// Each row is written separately, with no transaction around the loop.
			jobStatusDao.insertOrReplace(jobStatus);
		}
	}



}
