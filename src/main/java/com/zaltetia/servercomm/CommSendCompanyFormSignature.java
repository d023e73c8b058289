/*
 * Links an image that was already uploaded, given by its imageID, to a job's company form.
 * putSignatureParams takes jobID, companyFormID and jobStatusID from the form plus the image ID,
 * then InsertJobCompanyFormSignature is called. A ReplyCodeParser reads the reply and "Insert
 * Company Form Signature" is reported. The static helper lets the offline queue build the same
 * four keys.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ReplyCodeParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Ties an uploaded signature image to a job's company form through InsertJobCompanyFormSignature.
 */
public class CommSendCompanyFormSignature extends BaseComm {

	private JobCompanyForm jobCompanyForm;
	private Long imageID;

	public CommSendCompanyFormSignature(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, JobCompanyForm jobCompanyForm, Long imageID) {
		super(context, staff, loadResponder);
		myParser = new ReplyCodeParser(context);
		// As in CommSendCompanyFormField, the job is kept on the inherited field while the jobID
		// sent comes from the form.
		this.job = job;
		this.jobCompanyForm = jobCompanyForm;
		this.imageID = imageID;
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		putSignatureParams(paramPairs, jobCompanyForm, imageID);
		return ws.callServer("InsertJobCompanyFormSignature", paramPairs);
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
			loadResponder.loadResponse("Insert Company Form Signature", null);
		}
	}

	/** The params of InsertJobCompanyFormSignature, which OfflineInsertJobCompanyFormSignature queues too. */
	public static void putSignatureParams(HashMap<String, String> paramPairs, JobCompanyForm jobCompanyForm, Long imageID) {
		paramPairs.put("jobID", jobCompanyForm.getJobID().toString());
		paramPairs.put("companyFormID", jobCompanyForm.getFormID().toString());
		paramPairs.put("jobStatusID", jobCompanyForm.getFormJobStatusID().toString());
		// imageID is a boxed Long, so it must be set before the send; a null makes toString throw.
		// The IDs go as decimal text, for example 57 becomes "57".
		paramPairs.put("imageID", imageID.toString());
	}
}
