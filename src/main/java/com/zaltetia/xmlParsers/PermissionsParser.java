/*
 * Stores the staff member's permissions from a server response. Each StaffMobileAuthenticationItem
 * element becomes a StaffPermission tied to the Staff passed to the constructor, and each one is
 * written at once through insertOrReplace on the session's StaffPermissionDao.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffPermission;
import com.zaltetia.model.StaffPermissionDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PermissionsParser extends serverCommParser {

	public PermissionsParser(Context context, ServerCom.ErrorHandler errorHandler,
			Staff staff) {
		super(context, errorHandler);
		this.staff = staff;
	}

	public PermissionsParser(Context context, Staff staff) {
		this(context, null, staff);
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList jList = doc.getElementsByTagName("StaffMobileAuthenticationItem");

		StaffPermissionDao permissionDao = ModelFactory.getInstance(context).getDaoSession().getStaffPermissionDao();

		for(int i=0; i<jList.getLength(); i++){
			
			Element permissionsNode = (Element) jList.item(i);

			Long ID = getChildLong(permissionsNode, "MobileAuthenticationItemID");

			// The item ID is used twice: once as given, and once narrowed to int for the third
			// argument. For example, ID 12 gives (12, staffID, 12).
			StaffPermission p = new StaffPermission(ID,staff.getStaffID(),Integer.valueOf(ID.intValue()));
			
			permissionDao.insertOrReplace(p);
		}
	}

}
