package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.UploadImageParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Uploads the attachment of a job note through InsertJobImage (type 45), before the note itself is
 * sent with the attachment's file name.
 */
public class CommNoteAttachment extends BaseComm {

	private JobNote jobNote;
	private String path;
	private String imageType;

	public CommNoteAttachment(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, JobNote jobNote, Job job, String path, String imageType) {
		super(context, staff, loadResponder);
		this.jobNote = jobNote;
		this.job = job;
		this.path = path;
		this.imageType = imageType;
		myParser = new UploadImageParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		CommSendImage.putImageParams(paramPairs, job, jobNote.getDescription(), path, "", imageType);
		return ws.callServer("InsertJobImage", paramPairs);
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
			loadResponder.loadResponse("Upload Note Attachmnet", myParser);
		}
	}
}
