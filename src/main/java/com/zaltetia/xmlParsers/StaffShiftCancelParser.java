/*
 * Response handler whose parseResponse is empty, so only the MessageCode check in the base
 * parseXML decides success or ParserExc.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class StaffShiftCancelParser extends serverCommParser {

	public StaffShiftCancelParser(Context context) {
		super(context);
	}

	public StaffShiftCancelParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
