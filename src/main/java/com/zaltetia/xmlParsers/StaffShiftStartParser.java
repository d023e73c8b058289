/*
 * Response handler whose parseResponse is empty, so success or ParserExc depends only on the
 * MessageCode check in the base parseXML.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class StaffShiftStartParser extends serverCommParser {
	
	public StaffShiftStartParser(Context context) {
		super(context);
	}

	public StaffShiftStartParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
