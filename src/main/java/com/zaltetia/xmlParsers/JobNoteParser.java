/*
 * Converts each JobNote element of a response into a JobNote in noteArray, reusing a stored note
 * with the same JobNoteID or creating one. The note's JobID comes from the job given to the
 * constructor when that job has an ID, and from the element otherwise. CreatedBy is stored as the
 * company ID.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.utils.DaoUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobNoteParser extends serverCommParser {
	
	public ArrayList<JobNote> noteArray = null;
	
	public JobNoteParser(Context context, Job job) {
		super(context, null);
		this.job = job;
	}

	public JobNoteParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
		super(context, requestListener);
	}
	
	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobNote");
		Element e;
		Long ID;
		// Replaced on each call, so an empty response leaves an empty list.
		noteArray = new ArrayList<JobNote>();
		for (int i=0; i < nodes.getLength(); i++) {

			e = (Element) nodes.item(i);
			ID = getChildLong(e, "JobNoteID");
			JobNote jobNote = DaoUtil.getJobNoteByID(null, ID);
			if ( jobNote == null) {
				jobNote = new JobNote();
				jobNote.setJobNoteID(ID);
		
			}
			jobNote.setDateTime(getChildDate(e, "JobNoteDateTime"));
			jobNote.setAttachment(getChildStr(e, "JobNoteAttachment"));
			jobNote.setDescription(getChildStr(e, "JobNoteDescription"));
			jobNote.setIsReceived(getChildBool(e, "IsReceived"));
			jobNote.setIsRead(getChildBool(e, "IsRead"));
			
			// Without a job or job ID, fall back to the JobID sent with the note
			try{
				if(this.job.getJobID() == null){
					// Throwing here sends a job with a null ID down the same catch path as the
					// case where this.job itself is null.
					throw new NullPointerException();
				}else{
					jobNote.setJobID(this.job.getJobID());
				}
			}catch(NullPointerException ex){
				jobNote.setJobID(getChildLong(e, "JobID"));
			}
			
			jobNote.setCompanyID(getChildLong(e, "CreatedBy"));
			noteArray.add(jobNote);
		}
	}

}
