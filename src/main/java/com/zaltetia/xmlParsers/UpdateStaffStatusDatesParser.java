/*
 * Response handler with nothing to read: parseResponse is empty, and the base parseXML MessageCode
 * check decides the outcome.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class UpdateStaffStatusDatesParser extends serverCommParser {

	public UpdateStaffStatusDatesParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}
	public UpdateStaffStatusDatesParser(Context context) {
		super(context);
	}

	@Override
	public void parseResponse(Document doc) {
		
	}

}
