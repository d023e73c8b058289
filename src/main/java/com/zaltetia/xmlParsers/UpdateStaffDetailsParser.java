/*
 * Response handler whose parseResponse is empty, so only the MessageCode check in the base
 * parseXML decides success or ParserExc.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class UpdateStaffDetailsParser extends serverCommParser {

	public UpdateStaffDetailsParser(Context context) {
		super(context);
	}

	public UpdateStaffDetailsParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
