/*
 * Takes JobImageID from the first JobImage element of an upload response, writes it to the warning
 * log and keeps it for getJobImageID.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UploadImageParser extends serverCommParser {

	/**
	 * Stays 0 until a response has been parsed.
	 */
	private long jobImageID;

	public UploadImageParser(Context context) {
		super(context);
	}
	
	public UploadImageParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc){
		Element res = (Element) doc.getElementsByTagName("JobImage").item(0);

		Log.w("UploadImageParser imageID",getChildLong(res,"JobImageID")+"");
		
		// Set Job Image ID
		jobImageID = getChildLong(res,"JobImageID");
	
		// Read status for job image (result is not used)
		getChildBool(res,"IsSucceed");
	}

	public long getJobImageID() {
		return jobImageID;
	}

}
