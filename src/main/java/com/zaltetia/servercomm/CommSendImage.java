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
 * Uploads an image of a job through InsertJobImage: the file at the note's attachment path, its type
 * (1 a photo, 3 and up a signature) and its name. The answer's JobImageID comes back in the parser.
 */
public class CommSendImage extends BaseComm {

	private JobNote jobNote;
	protected String path;
	private String imageName;
	private String imageType;

	public CommSendImage(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, JobNote jobNote, Job job, String imageName, String imageType) {
		super(context, staff, loadResponder);
		this.jobNote = jobNote;
		this.path = jobNote.getAttachment();
		this.job = job;
		this.imageName = imageName;
		this.imageType = imageType;
		myParser = new UploadImageParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		putImageParams(paramPairs, job, jobNote.getDescription(), path, imageName, imageType);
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
			loadResponder.loadResponse("Uploaded Image Result", myParser);
		}
	}

	/** The params of InsertJobImage, which OfflineInsertJobImage and CommNoteAttachment send too. */
	public static void putImageParams(HashMap<String, String> paramPairs, Job job, String description, String path,
			String imageName, String imageType) throws IOException {
		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("imageType", imageType);
		paramPairs.put("imageName", imageName);
		paramPairs.put("description", description);
		paramPairs.put("fileName", new java.io.File(path).getName());
		paramPairs.put("image", WebService.fileParam(path));
	}
}
