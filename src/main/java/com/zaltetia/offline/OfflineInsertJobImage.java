/*
 * Queues an image upload for a job while offline. It reads the image file during construction
 * through CommSendImage.putImageParams, adding to the common params set by OfflineBase. A read
 * failure stops construction, so no request is queued without its image.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendImage;

import java.io.IOException;

/**
 * Queues the upload of a job's image, as CommSendImage sends it: the file is read now.
 */
public class OfflineInsertJobImage extends OfflineBase
{
	private String methodName = "InsertJobImage";

	public OfflineInsertJobImage(Context context, Staff staff, JobNote jobNote, Job job, String imageName, String imageType)
	{
		super(context, staff);

		try {
			// The image's description and file path come from the JobNote, so jobNote must not be
			// null.
			CommSendImage.putImageParams(paramPairs, job, jobNote.getDescription(), jobNote.getAttachment(), imageName, imageType);
		} catch (IOException e) {
			// Turns the checked IOException into an unchecked error that names the file that could
			// not be read.
			throw new IllegalStateException("Cannot read the image " + jobNote.getAttachment(), e);
		}

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
