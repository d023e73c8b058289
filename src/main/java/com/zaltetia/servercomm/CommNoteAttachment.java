package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;

/**
 * Uploads the attachment of a job note through InsertJobImage (type 45), before the note itself is
 * sent with the attachment's file name.
 */
public class CommNoteAttachment extends CommSendImage {

	public CommNoteAttachment(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, JobNote jobNote, Job job, String path, String imageType) {
		super(context, staff, loadResponder, jobNote, job, "", imageType);
		this.path = path;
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
