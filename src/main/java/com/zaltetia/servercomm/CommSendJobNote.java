/*
 * Posts a new note for a job to InsertJobNote, sending the note text and only the file name of its
 * attachment. A NoteSentParser built in the constructor reads the reply. Completion dismisses any
 * loading alert and reports success to the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.NoteSentParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobNote extends BaseComm {

	private SentJobNote myNote = null;
	private String methodName = "InsertJobNote";
	
	public CommSendJobNote(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr, SentJobNote newNote, Job j) {
		super(context, s, lr);
		myNote = newNote;
		job = j;
		myParser = new NoteSentParser(context);
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
		paramsPassed.put("jobID", job.getJobID().toString());
		paramsPassed.put("jobNoteText", myNote.getDescription());
		// Send only the file name of the attachment path
		String str[];
		// Splitting on slashes keeps the last path segment. For /storage/pics/a.jpg there are four
		// pieces, so index 3 gives a.jpg. A name with no slash gives one piece at index 0, and the
		// whole string is sent unchanged. A trailing slash leaves no empty last piece, so dir/ is
		// also sent whole.
		str = myNote.getAttachment().split("/");
		int len = str.length;
		len = len-1;
		if(len!=0)
			paramsPassed.put("jobNoteAttachment", str[len]);
		else
			paramsPassed.put("jobNoteAttachment", myNote.getAttachment());
		String xml = fetcher.callServer(methodName, paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
		ModelFactory.getInstance().getDaoSession().getSentJobNoteDao();
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null)
			loadResponder.loadResponse("Job Note Sent Success",null);
	}

}
