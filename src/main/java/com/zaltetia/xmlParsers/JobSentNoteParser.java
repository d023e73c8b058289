/*
 * Reads each JobNote element of a response into a SentJobNote in sentJobNotes. It loads the sent
 * note stored under the element's JobNoteID or creates one, then sets the time, attachment,
 * description, received and read flags, job ID, and CreatedBy as the company ID.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.utils.DaoUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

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
		// Replaced on each call, so an empty response yields an empty list.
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
			// Without a job, as from the error-handler constructor, the note's own JobID is used.
			jobNote.setJobID(this.job != null ? this.job.getJobID() : getChildLong(e, "JobID"));
			jobNote.setCompanyID(getChildLong(e, "CreatedBy"));
			sentJobNotes.add(jobNote);
		}
	}

}
