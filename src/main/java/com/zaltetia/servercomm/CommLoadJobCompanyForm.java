/*
 * Replaces the stored company forms of one job with the ones the server returns for it. The job ID
 * goes to GetCompanyForm, and the reply is parsed by a JobCompanyFormParser bound to the job. The
 * job's current forms are deleted one by one, and the parsed forms are then written in a single
 * greenDAO transaction. postExecute closes the alert and notifies the responder with no result
 * object.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.JobCompanyFormDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobCompanyFormParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class CommLoadJobCompanyForm  extends BaseComm{
	private Job job;

	public CommLoadJobCompanyForm(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job){
		super(context, staff, loadResponder);
		this.job = job;
		this.myParser = new JobCompanyFormParser(context, job);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs)
			throws IOException {

		// The job ID must be non-null here, or toString throws before the call.
		paramPairs.put("jobID", job.getJobID().toString());

		return ws.callServer("GetCompanyForm", paramPairs);

	}

	@Override
	protected void parseXml(String myxml) throws ParserExc {

		myParser.parseXML(myxml);

		JobCompanyFormDao jobCompanyFormDao =  ModelFactory.getInstance(context).getDaoSession().getJobCompanyFormDao();

		// Looks up the existing rows by the same job ID that was sent, so only this job's forms
		// are removed.
		List<JobCompanyForm> allForms = ModelFactory.getInstance().getJobCompanyFormByJobID(job.getJobID());
		for(JobCompanyForm form: allForms){
			jobCompanyFormDao.delete(form);
		}

		// insertOrReplaceInTx writes the whole parsed list in one transaction, replacing any row
		// with the same key.
		jobCompanyFormDao.insertOrReplaceInTx(((JobCompanyFormParser) myParser).getCompanyForms());
	}

	@Override
	protected void postExecute() {
		if(loadingAlert !=null)
			loadingAlert.dismiss();

		if(loadResponder != null)
			loadResponder.loadResponse("Load Job Company Form", null);

	}

}
