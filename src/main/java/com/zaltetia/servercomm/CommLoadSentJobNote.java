/*
 * Downloads the sent notes for one job and swaps them into the local store. The job's ID goes into
 * the request, and the parser is built with the same job. parseXml deletes that job's stored sent
 * notes before inserting the parsed ones, leaving notes of other jobs untouched. The responder
 * gets only a completion message.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.SentJobNoteDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobSentNoteParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class CommLoadSentJobNote extends BaseComm {

	private Job job = null;
	
	public CommLoadSentJobNote(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder,Job job) {
		super(context, staff, loadResponder);
		this.job = job;
		this.myParser = new JobSentNoteParser(context, job);
	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
		// The job and its ID must be non-null, or this line throws.
		paramPairs.put("jobID", this.job.getJobID().toString());
		return ws.callServer("GetJobSentNoteByJobID",paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		// Parsing first means a ParserExc leaves the job's old notes in place.
		myParser.parseXML(xml);
		SentJobNoteDao sentDao = ModelFactory.getInstance(context).getDaoSession().getSentJobNoteDao();
		List<SentJobNote> alertList = sentDao._queryJob_Sentnotes(job.getJobID());
		Log.w("Sent Note All", Integer.toString(sentDao.loadAll().size()));
		Log.w("Sent Note", Integer.toString(alertList.size()));
		for(SentJobNote note : alertList){
			sentDao.delete(note);
		}
		sentDao.insertOrReplaceInTx(((JobSentNoteParser)this.myParser).sentJobNotes);
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null){
			loadResponder.loadResponse("Job Notes Loaded", null);
		}
	}

}
