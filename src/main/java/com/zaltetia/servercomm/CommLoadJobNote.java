package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobNoteParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reloads one job note, identified by its note ID, and upserts the result into the local note
 * table. The parser is bound to the note's job, so the note must already have a job. postExecute
 * closes the alert and notifies the responder.
 */
public class CommLoadJobNote extends BaseComm {
	private JobNote jobNote = null;

	public CommLoadJobNote(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder, JobNote jobNote) {
		super(context, staff, loadResponder);
		this.jobNote = jobNote;
		// jobNote must be non-null here, and again when sendRequestGetXML reads its ID.
		this.myParser = new JobNoteParser(context, jobNote.getJob());
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The request is keyed by the note ID, not the job ID, unlike the note list loader.
		paramPairs.put("jobNoteID", jobNote.getJobNoteID().toString());
		return ws.callServer("GetJobNoteByJobNoteID", paramPairs);
	}

	@Override
	protected void parseXml(String myxml) throws ParserExc {

		myParser.parseXML(myxml);

		// Parsed notes replace stored rows with the same key; no other notes of the job are
		// removed.
		JobNoteDao noteDao = ModelFactory.getInstance(context).getDaoSession().getJobNoteDao();
		// insert notes in to database
		noteDao.insertOrReplaceInTx(((JobNoteParser)myParser).noteArray);
	}

	@Override
	protected void  postExecute(){
		if (loadingAlert != null)
			loadingAlert.dismiss();

		if (loadResponder != null)
			loadResponder.loadResponse("Job Notes Loaded", null);

	}
}
