/*
 * Response handler with an empty parseResponse; the MessageCode check in the base parseXML alone
 * decides success or ParserExc.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class UpdateStaffPasswordParser extends serverCommParser {

	public UpdateStaffPasswordParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	public UpdateStaffPasswordParser(Context context) {
		super(context);
	}
	
	@Override
	public void parseResponse(Document doc) {
		
	}

}
