/*
 * Response handler whose parseResponse is empty, leaving success or ParserExc to the MessageCode
 * check in the base parseXML.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class UpdateStaffStatusParser extends serverCommParser {

	public UpdateStaffStatusParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}
	public UpdateStaffStatusParser(Context context) {
		super(context);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
