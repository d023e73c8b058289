/*
 * Builds an UpdateJobReschedule request for one job, carrying its ID, the new booked date-time
 * text, five flags and a reason text. The flags are first copied into fields, and the request is
 * built from those fields, so the fields and the map hold the same values.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

public class OfflineUpdateJobReschedule extends OfflineBase
{
    private String methodName = "UpdateJobReschedule";

    private boolean isRegular;
    private boolean isoverLog;
    private boolean isPart;
    private boolean isImages;
    private boolean isNotes;
    private String reason;

    public OfflineUpdateJobReschedule(Context context, Staff staff, Job job, String newDate, boolean isRegular, boolean isoverLog, boolean isPart, boolean isImages, boolean isNotes, String reason) {
        super (context, staff);
        this.isRegular = isRegular;
        this.isoverLog = isoverLog;
        this.isPart = isPart;
        this.isImages = isImages;
        this.isNotes = isNotes;
        this.reason = reason;

        paramPairs.put("jobID", job.getJobID().toString());
        paramPairs.put("newBookedDateTime", newDate);

        // Boolean.toString yields the lowercase words "true" or "false", and that text is what
        // each flag sends.
        String isRegularText= Boolean.toString(this.isRegular);
        String isOvertimeText = Boolean.toString(this.isoverLog);
        String isPartUsedText = Boolean.toString(this.isPart);
        String isJobImagesText = Boolean.toString(this.isImages);
        String isJobNoteText = Boolean.toString(this.isNotes);

        // Keys differ from field names here: isoverLog goes out as isOvertime, isPart as
        // isPartUsed, isImages as isJobImages and isNotes as isJobNote.
        paramPairs.put("isRegular", isRegularText);
        paramPairs.put("isOvertime", isOvertimeText);
        paramPairs.put("isPartUsed", isPartUsedText);
        paramPairs.put("isJobImages", isJobImagesText);
        paramPairs.put("isJobNote", isJobNoteText);
        paramPairs.put("reasonText", reason);

		serviceLayer = new ServiceLayer (context, methodName, paramPairs);
	}

}
