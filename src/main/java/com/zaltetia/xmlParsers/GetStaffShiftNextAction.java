/*
 * Reads the ShiftType text of the first StaffShift inside the first StaffShiftList and exposes it
 * through nextAction and getShiftNext. If any of those elements is missing, the value becomes the
 * string "false".
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GetStaffShiftNextAction extends serverCommParser {

	/**
	 * Null until parseResponse runs; afterwards either the ShiftType text or "false".
	 */
	public String nextAction;

	public GetStaffShiftNextAction(Context context, ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}
	
	public GetStaffShiftNextAction(Context context) {
		this(context, null);
	}

	@Override
	public void parseResponse(Document doc) {
		try {
			// A missing element makes item(0) return null, and the next call on it throws, which
			// the catch below turns into "false".
			Element staffShift = (Element) doc.getElementsByTagName(
					"StaffShiftList").item(0);
			Element StaffShift = (Element) staffShift.getElementsByTagName(
					"StaffShift").item(0);
			nextAction = StaffShift.getElementsByTagName("ShiftType").item(0)
					.getTextContent();
		} catch (Exception e) {
			// No shifts
			nextAction = "false";
		}
	}

	public String getShiftNext() {
		return nextAction;
	}

}
