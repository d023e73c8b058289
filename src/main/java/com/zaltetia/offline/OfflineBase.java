package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * A request made while offline: a subclass puts its method's params beside the common ones and
 * queues them with a new ServiceLayer.
 */
public class OfflineBase {

	protected HashMap<String, String> paramPairs = new HashMap<String, String>();
	protected ServiceLayer serviceLayer;

	/** The common params of every request, as BaseComm sends them; the position is unknown offline. */
	public OfflineBase(Context context, Staff staff) {
		if (staff != null) {
			paramPairs.put("staffID", staff.getStaffID().toString());
			paramPairs.put("companyID", staff.getCompanyID().toString());
			paramPairs.put("securityKey", staff.getSecurityKey());
		}
		paramPairs.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		paramPairs.put("by", "4");
	}
}
