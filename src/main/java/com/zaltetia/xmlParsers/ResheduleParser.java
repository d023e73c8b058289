/*
 * Sets the status ID of the Job passed to the first constructor to RESCHEDULED once parseXML
 * accepts the response; the response contents are not read.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class ResheduleParser extends serverCommParser {

	/**
	 * Job whose status parseResponse changes; only the first constructor assigns it.
	 */
	private Job job;

	public ResheduleParser(Context context, Job job) {
		super(context, (ServerCom.ErrorHandler) null);
		this.job = job;
	}

	public ResheduleParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
			job.setJobStatusID(JobStatusEnum.RESCHEDULED.getValue());
	}

}
