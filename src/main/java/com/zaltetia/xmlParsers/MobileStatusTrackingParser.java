/*
 * Reads IntervalType from the first MobileStatusTracking element into the public intervalType
 * field, which stays 0 until parseResponse runs.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MobileStatusTrackingParser extends serverCommParser{
	public int intervalType;
	
	public MobileStatusTrackingParser(Context context) {
		super(context, null);
	} 
	
	@Override
	public void parseResponse(Document doc) {		
		Element res = (Element) doc.getElementsByTagName("MobileStatusTracking").item(0);			
		intervalType = getChildInt(res,"IntervalType");
	}
}
