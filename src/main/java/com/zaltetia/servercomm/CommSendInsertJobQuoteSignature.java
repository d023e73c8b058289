/*
 * Reuses the whole service-report signature request with the same keys, swapping only the method
 * called and the event reported.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;

/**
 * Ties an uploaded signature image to a job's quote through InsertJobQuoteSignature.
 */
public class CommSendInsertJobQuoteSignature extends CommSendInsertJobServiceReportSignature {

	public CommSendInsertJobQuoteSignature(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, long imageID, long documentID, long jobID) {
		super(context, staff, loadResponder, imageID, documentID, jobID);
		// These assignments run after the parent constructor sets its defaults, so they replace
		// them before methodName is read.
		methodName = "InsertJobQuoteSignature";
		event = "Insert Job Quote Signature Loaded";
	}
}
