package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobNoteParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads all notes of one job, filtered on the server by the isReceived text, and upserts them into
 * the local note table. The same JobNoteParser used for single notes reads the reply. Stored notes
 * are never deleted here, so notes missing from the reply remain. postExecute closes the alert and
 * notifies the responder.
 */
public class CommLoadJobNoteList extends BaseComm {
	/**
	 * Sent to the server unchanged as text; this class never reads or checks its value.
	 */
	private String isReceived;

	public CommLoadJobNoteList(
			Context context, Staff staff, 
			ServerCom.iAsyncTerminatorCallback loadResponder, 
			Job job, String isReceived){
		super(context, staff, loadResponder);
		this.isReceived = isReceived;
		this.job = job;
		this.myParser = new JobNoteParser(context, job);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("jobID", job.getJobID().toString());
		// The value is logged before it is put into the request, so a null shows up as "null" in
		// the log.
		Log.w("CommLoadJobNoteList isRecived", ""+isReceived);
		paramPairs.put("isReceived", isReceived);
		return ws.callServer("GetJobNoteByJobID", paramPairs);
	}

	@Override
	protected void parseXml(String myxml) throws ParserExc {
		myParser.parseXML(myxml);

		// Each load adds to or overwrites rows in the note table; notes outside this reply are
		// never removed.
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
