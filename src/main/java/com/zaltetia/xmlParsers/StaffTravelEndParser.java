/*
 * Response handler with nothing to read: parseResponse is empty, so the base parseXML MessageCode
 * check decides the outcome.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class StaffTravelEndParser extends serverCommParser {

	public StaffTravelEndParser(Context context) {
		super(context);
	}

	public StaffTravelEndParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
	
	}

}
