/*
 * Sends one entered value of a job's company form to InsertJobCompanyFormField. The form supplies
 * jobID, companyFormID and jobStatusID, the field supplies companyFormFieldID, and the value goes
 * as entered. A ReplyCodeParser reads the reply and the responder gets "Insert Company Form Field"
 * with null, not the parser.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.CompanyFormField;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ReplyCodeParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends the value entered in one field of a job's company form through InsertJobCompanyFormField,
 * as OfflineSendCompanyFormField does offline.
 */
public class CommSendCompanyFormField extends BaseComm {

	private JobCompanyForm jobCompanyForm;
	private CompanyFormField companyFormField;
	private String enteredValue;

	public CommSendCompanyFormField(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, JobCompanyForm jobCompanyForm, CompanyFormField companyFormField, String enteredValue) {
		super(context, staff, loadResponder);
		myParser = new ReplyCodeParser(context);
		// The job is stored on the inherited job field; the request reads jobID from
		// jobCompanyForm, not from this job.
		this.job = job;
		this.jobCompanyForm = jobCompanyForm;
		this.companyFormField = companyFormField;
		this.enteredValue = enteredValue;
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The form's job ID, form ID and job status ID, and the field's ID, must all be set, or
		// toString throws before the call.
		paramPairs.put("jobID", jobCompanyForm.getJobID().toString());
		paramPairs.put("companyFormID", jobCompanyForm.getFormID().toString());
		paramPairs.put("jobStatusID", jobCompanyForm.getFormJobStatusID().toString());
		paramPairs.put("companyFormFieldID", companyFormField.getFormFieldID().toString());
		// enteredValue is put unconverted, so a null value stays a null entry in the map.
		paramPairs.put("enteredValue", enteredValue);
		return ws.callServer("InsertJobCompanyFormField", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
		}
		if (loadResponder != null) {
			loadResponder.loadResponse("Insert Company Form Field", null);
		}
	}
}
