/*
 * Keeps the JobCharge passed to the constructor in a public field; parseResponse only reads the
 * root element and discards it, so a response changes nothing.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.JobCharge;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class JobChargeInsertParser extends serverCommParser {
	public JobCharge myCharge;

	public JobChargeInsertParser(Context context, ServerCom.ErrorHandler eHandler, JobCharge myCharge) {
		super(context, eHandler);
		this.myCharge = myCharge;
	}
	
	public JobChargeInsertParser(Context context, JobCharge myCharge) {
		  // The chained constructor passes no error handler.
		  this(context, null, myCharge);
	}

	@Override
	public void parseResponse(Document doc) {
		doc.getDocumentElement();
	}
}
