package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.utils.DaoUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads JobNote elements into SentJobNote objects, looked up by JobNoteID among sent notes.
 */
public class JobSentNoteParser extends serverCommParser {
	
	public ArrayList<SentJobNote> sentJobNotes = null;
	public JobSentNoteParser(Context context, Job job) {
		super(context, null);
		this.job = job;
	}

	public JobSentNoteParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
		super(context, requestListener);
	}
	
	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobNote");
		Element e;
		Long ID;
		sentJobNotes = new ArrayList<SentJobNote>();
		for (int i=0; i < nodes.getLength(); i++) {
			e= (Element) nodes.item(i);
			ID = getChildLong(e, "JobNoteID");
			
			SentJobNote jobNote = DaoUtil.getJobSentNoteByID(null, ID);
			if ( jobNote == null) {
				jobNote = new SentJobNote();
				jobNote.setJobNoteID(ID);
		
			}
			jobNote.setDateTime(getChildDate(e, "JobNoteDateTime"));
			jobNote.setAttachment(getChildStr(e, "JobNoteAttachment"));
			jobNote.setDescription(getChildStr(e, "JobNoteDescription"));
			jobNote.setIsReceived(getChildBool(e, "IsReceived"));
			jobNote.setIsRead(getChildBool(e, "IsRead"));
			// There is no fallback to the element's JobID here. The job must be set, and only the
			// constructor that takes a Job sets it.
			jobNote.setJobID( this.job.getJobID());
			// CreatedBy is stored as the note's company ID.
			jobNote.setCompanyID(getChildLong(e, "CreatedBy"));
			sentJobNotes.add(jobNote);
		}
	}

}
