/*
 * Reads the TravellingType text of the first StaffTravelling inside the first StaffTravellingList
 * and exposes it through nextAction and getTravelNext. If any of those elements is missing, the
 * value becomes the string "false".
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GetStaffTravelNextAction extends serverCommParser {

	/**
	 * Null until parseResponse runs; afterwards either the TravellingType text or "false".
	 */
	public String nextAction;

	public GetStaffTravelNextAction(Context context, ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}

	public GetStaffTravelNextAction(Context context) {
		this(context, null);
	}

	@Override
	public void parseResponse(Document doc) {
		try {
			// A missing element makes item(0) return null, and the next call on it throws, which
			// the catch below turns into "false".
			Element staffTravel = (Element) doc.getElementsByTagName(
					"StaffTravellingList").item(0);
			Element StaffShift = (Element) staffTravel.getElementsByTagName(
					"StaffTravelling").item(0);
			nextAction = StaffShift.getElementsByTagName("TravellingType")
					.item(0).getTextContent();
		} catch (Exception e) {
			// No Travel
			nextAction = "false";
		}
	}

	public String getTravelNext() {
		return nextAction;
	}
}
