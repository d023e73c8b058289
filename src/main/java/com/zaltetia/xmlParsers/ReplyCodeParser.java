package com.zaltetia.xmlParsers;

import android.content.Context;

import org.w3c.dom.Document;

/**
 * Parser for a reply that carries no data: parseXML checks its MessageCode, so a refused request
 * shows its alert and an expired session signs the user out.
 */
public class ReplyCodeParser extends serverCommParser {

	public ReplyCodeParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {
	}
}
