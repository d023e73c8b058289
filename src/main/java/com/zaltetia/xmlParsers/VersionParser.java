/*
 * Stores VersionNumber from the first MobileSoftwareVersion element in the static
 * CustomApplication.LATEST_VERSION, so the value is shared app-wide rather than kept on the
 * parser. Nothing else in the response is read.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VersionParser extends serverCommParser {

	public VersionParser(Context context) {
		super(context);
	}

	public VersionParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		Element res = (Element) doc.getElementsByTagName("MobileSoftwareVersion").item(0);

		CustomApplication.LATEST_VERSION = getChildInt(res,"VersionNumber");
	}

}
