/*
 * Response parser whose parseResponse ignores the document, so a reply causes no local change; the
 * two constructors differ only in passing an error handler.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class EmailInvoiceParser extends serverCommParser {

	public EmailInvoiceParser(Context context, ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}

	public EmailInvoiceParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {
	}
}
