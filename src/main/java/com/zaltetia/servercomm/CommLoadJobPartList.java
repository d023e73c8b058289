package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobPart;
import com.zaltetia.model.JobPartDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobPartParser;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Refreshes the parts list of one job from the server. The job ID is sent to GetJobPart. parseXml
 * deletes every stored part whose JobID matches, then writes the parsed parts in one transaction.
 * Unlike the charge parser, this parser is not given the job, so the parsed parts must already
 * carry their job ID. postExecute closes the alert and notifies the responder.
 */
public class CommLoadJobPartList extends BaseComm {
	public CommLoadJobPartList(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job){
		super(context, staff, loadResponder);
		this.job = job;
		this.myParser = new JobPartParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("jobID", job.getJobID().toString());
		return ws.callServer("GetJobPart", paramPairs);
	}

	@Override
	protected void  parseXml(String myxml) throws ParserExc{
		myParser.parseXML(myxml);

		JobPartDao jobPartDao = ModelFactory.getInstance(context).getDaoSession().getJobPartDao();

		// delete the old parts of this job
		QueryBuilder<JobPart> qb = jobPartDao.queryBuilder();
		// The filter uses the same job ID that was sent, so parts of other jobs are left
		// untouched.
		qb.where(JobPartDao.Properties.JobID.eq(job.getJobID()));

		// Deleting first means parts the server no longer lists disappear from the local table.
		List<JobPart> jobParts = qb.list();
		for (int i = 0; i < jobParts.size(); ++i){
			JobPart pt = jobParts.get(i);
			// Each part is deleted on its own, before and outside the transaction used for the
			// insert.
			jobPartDao.delete(pt);
		}

		// insert new parts in to database
		jobPartDao.insertOrReplaceInTx(((JobPartParser)myParser).jobPartArray);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null)
			loadingAlert.dismiss();
		if (loadResponder != null)
			loadResponder.loadResponse("Job Parts Loaded", null);
	}

}
