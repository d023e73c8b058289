/*
 * Refreshes the locally stored charges of one job from the server. The constructor binds the job
 * to a JobChargeParser. sendRequestGetXML adds the job's ID and calls GetJobCharge. parseXml
 * parses the reply and replaces that job's stored charges with the parsed ones. postExecute closes
 * the loading alert and notifies the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCharge;
import com.zaltetia.model.JobChargeDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobChargeParser;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class CommLoadJobChargeList extends BaseComm {
	public CommLoadJobChargeList(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder, Job job) {
		super(context, staff, loadResponder);
		this.job = job;
		this.myParser = new JobChargeParser(context, job);
	}

	@Override
	protected String sendRequestGetXML(WebService ws,  HashMap<String, String> paramPairs) throws IOException {
		// The job and its ID must be non-null, or toString throws before any request is sent.
		paramPairs.put("jobID", job.getJobID().toString());
		return ws.callServer("GetJobCharge", paramPairs);
	}

	@Override
	protected void  parseXml(String myxml) throws ParserExc{
		myParser.parseXML(myxml);

		JobChargeDao jobChargeDao = ModelFactory.getInstance(context).getDaoSession().getJobChargeDao();

		// delete the old charges of this job
		QueryBuilder<JobCharge> qb = jobChargeDao.queryBuilder();
		qb.where(JobChargeDao.Properties.JobID.eq(job.getJobID()));

		// The job's existing rows are removed before the insert, so a charge the server no longer
		// returns disappears locally; an upsert alone would leave it in place.
		List<JobCharge> charges = qb.list();
		for (int i = 0; i < charges.size(); ++i){
			JobCharge ch = charges.get(i);
			// Rows are deleted one at a time, outside the transaction that insertOrReplaceInTx
			// uses for the new list below.
			jobChargeDao.delete(ch);
		}

		// insert the new charges into database
		jobChargeDao.insertOrReplaceInTx(((JobChargeParser)myParser).charges);

	}

	@Override
	protected void  postExecute(){
		if (loadingAlert != null)
			loadingAlert.dismiss();
		// No result object is passed back; the new charges are read from the database afterwards.
		if (loadResponder != null)
			loadResponder.loadResponse("Job Charges Loaded", null);
	}
}
