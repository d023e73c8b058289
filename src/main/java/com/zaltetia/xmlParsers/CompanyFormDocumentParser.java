/*
 * Extracts the DocumentURL from the first CompanyFormDocumentList element of a reply into the
 * public url field, which the caller reads after parsing.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CompanyFormDocumentParser extends serverCommParser  {

	 public CompanyFormDocumentParser(Context context ) {
			super(context, null);
		}
	 
	 public String url;
	
	@Override
	public void parseResponse(Document doc) {
		
		Element e = (Element)doc.getElementsByTagName("CompanyFormDocumentList").item(0);
		url = getChildStr(e, "DocumentURL");
		
	}
	
}
