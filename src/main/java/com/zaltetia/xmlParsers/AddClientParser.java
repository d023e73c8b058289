/*
 * Handles the server reply to adding a client. A successful reply's document is ignored, and a
 * server error shows a generic prompt asking the user to check the details and try again.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class AddClientParser extends serverCommParser {
	
	 public AddClientParser(Context context, ServerCom.ErrorHandler eHandler ) {
		super(context, eHandler);
	}

	public AddClientParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {		
	}

	@Override
	public void handleServerError() {
		spawnGenericErrorPrompt(context,"Error","There is a problem with the details you provided. Please review them, and try again." );
	}
	
}
