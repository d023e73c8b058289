/*
 * Reads the first Staff element of a response into the inherited staff field. If a record with
 * that StaffID is stored it is loaded and updated; otherwise a new Staff with that ID is made.
 * Only the object's fields are set here; nothing is saved.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StaffParser extends serverCommParser{
	
	public StaffParser(Context context) {
		this(context,null);
	}

	public StaffParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context,errorHandler);
	}
	
	@Override
	public void parseResponse(Document doc){
		
		Element res = (Element) doc.getElementsByTagName("Staff").item(0);

		Long staffID = getChildLong(res,"StaffID");
		// The result replaces whatever staff held before. A null from load, meaning the ID is not
		// stored, is handled just below.
		staff = ModelFactory.getInstance(context).getDaoSession().getStaffDao().load(staffID);
		if(staff == null){
			staff = new Staff(staffID);
		}

		staff.setUserName(getChildStr(res, "StaffUserName"));
		staff.setFirstName(getChildStr(res, "StaffFirstName"));
		staff.setLastName(getChildStr(res, "StaffLastName"));
		staff.setMobileNumber(getChildStr(res, "StaffMobileNumber"));
		staff.setEmail(getChildStr(res, "StaffEmail"));
		staff.setPhone(getChildStr(res, "StaffPhone"));
		// Long fields stay null when their tag is absent; non-numeric text throws, and parseXML
		// turns that into ParserExc.
		staff.setCompanyID(getChildLong(res, "CompanyID"));
		staff.setCompanyName(getChildStr(res, "StaffCompanyName"));
		staff.setStaffStatusID(getChildLong(res, "StaffStatusID"));
	}

}
