/*
 * Response handler with nothing to read: parseResponse is empty and the base parseXML MessageCode
 * check alone decides the outcome.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class StaffShiftEndParser extends serverCommParser {

	public StaffShiftEndParser(Context context) {
		super(context);
	}
	
	public StaffShiftEndParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
