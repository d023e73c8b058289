/*
 * Marks the job handed to the constructor as paid and stores the text of the InvoiceUrl element as
 * its invoice reference; the job is changed in memory only.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CreateJobPaymentResponseParser extends serverCommParser {

	public CreateJobPaymentResponseParser(Context context,
			ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}

	/**
	 * Assigns the inherited job field; the other constructor leaves it unset, so parseResponse
	 * needs this one when InvoiceUrl is present.
	 */
	public CreateJobPaymentResponseParser(Context context, Job job) {
		super(context, null);
		this.job = job;
	}

	@Override
	public void parseResponse(Document doc) {

		NodeList nodes = doc.getElementsByTagName("InvoiceUrl");

		// With several InvoiceUrl elements the last one's text is kept; with none the job is left
		// unchanged.
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			job.setPaymentDone(true);
			job.setJobInvoiceRefNo(e.getTextContent());
		}
	}
}
