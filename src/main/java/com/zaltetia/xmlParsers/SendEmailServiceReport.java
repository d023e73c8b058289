/*
 * Response handler with an empty parseResponse, so the MessageCode check in the base parseXML
 * alone decides success or ParserExc.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class SendEmailServiceReport extends serverCommParser {

	
	public SendEmailServiceReport(Context context) {
		super(context);
	}

	public SendEmailServiceReport(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context,errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {

	}

}
