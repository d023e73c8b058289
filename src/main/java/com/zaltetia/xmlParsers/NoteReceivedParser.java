/*
 * Parser whose parseResponse ignores the document; the two constructors differ only in whether an
 * error handler is passed.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;

public class NoteReceivedParser extends serverCommParser {

	public NoteReceivedParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}
	
	public NoteReceivedParser(Context context){
		super(context,null);
	}

	@Override
	public void parseResponse(Document doc) {
	}

}
