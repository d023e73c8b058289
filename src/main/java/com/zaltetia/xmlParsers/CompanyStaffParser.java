/*
 * Builds CompanyStaff objects from the Staff elements of a response, reusing a stored record by
 * StaffID when one exists and creating one otherwise, then sets names and company ID. Results go
 * into the public staffs list; nothing is saved here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.CompanyStaff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyStaffParser extends serverCommParser {

	/**
	 * Created once per parser and never cleared by parseResponse, so a second call appends to the
	 * first batch.
	 */
	public List<CompanyStaff> staffs = new ArrayList<CompanyStaff>();

	public CompanyStaffParser(Context context, ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}
	
	public CompanyStaffParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {

		NodeList nodes = doc.getElementsByTagName("Staff");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element res = (Element) nodes.item(i);

			Long staffID = getChildLong(res, "StaffID");
			
			// Loading the stored record keeps any fields the response does not carry.
			CompanyStaff staff = ModelFactory.getInstance(context).getDaoSession().getCompanyStaffDao().load(staffID);
			if (staff == null) {
				staff = new CompanyStaff(staffID);
			}

			staff.setFirstName(getChildStr(res, "StaffFirstName"));
			staff.setLastName(getChildStr(res, "StaffLastName"));
			staff.setCompanyID(getChildLong(res, "CompanyID"));

			staffs.add(staff);
		}

	}
}
