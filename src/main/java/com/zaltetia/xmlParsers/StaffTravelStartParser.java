/*
 * Response handler whose parseResponse is empty, leaving success or ParserExc to the MessageCode
 * check in the base parseXML.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class StaffTravelStartParser extends serverCommParser {

	public StaffTravelStartParser(Context context) {
		super(context);
	}

	public StaffTravelStartParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
