/*
 * Sends the staff member's current status ID with a from date and a to date as an
 * UpdateStaffStatusDate request.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

public class OfflineUpdateStaffStatusDate extends OfflineBase {
    private String methodName = "UpdateStaffStatusDate";

    public OfflineUpdateStaffStatusDate(Context context, Staff staff, String fromDate, String toDate) {
        super(context, staff);

        paramPairs.put("statusID", staff.getStaffStatusID().toString());
        // Both dates go in as the caller's text, and no format is checked here.
        paramPairs.put("fromDate",fromDate);
        paramPairs.put("ToDate", toDate);

        serviceLayer = new ServiceLayer (context, methodName, paramPairs);
    }
}
