package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendImage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Queues a note written for a job. With an attachment (the local file of attachmentNote) the
 * file's upload is queued first, as CommNoteAttachment sends it, and the note names the file.
 */
public class OfflineJobNoteAdd extends OfflineBase
{
	private String methodName = "InsertJobNote";

	public OfflineJobNoteAdd(Context context, Staff staff, SentJobNote note, Job job, JobNote attachmentNote,
			String imageType) throws IOException
	{
		super(context, staff);

		String attachmentName = "";
		if (attachmentNote != null) {
			HashMap<String, String> upload = new HashMap<String, String>(paramPairs);
			CommSendImage.putImageParams(upload, job, attachmentNote.getDescription(), attachmentNote.getAttachment(),
					"", imageType);
			new ServiceLayer(context, "InsertJobImage", upload);
			attachmentName = new File(attachmentNote.getAttachment()).getName();
		}
		paramPairs.put("jobID", job.getJobID().toString());
		paramPairs.put("jobNoteText", note.getDescription());
		paramPairs.put("jobNoteAttachment", attachmentName);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
