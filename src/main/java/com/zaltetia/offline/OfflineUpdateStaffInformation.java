/*
 * Sends the staff member's first name, last name, mobile number and email as an
 * UpdateStaffInformation request. The same Staff object is also passed to the superclass
 * constructor.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

public class OfflineUpdateStaffInformation extends OfflineBase
{
    private String methodName = "UpdateStaffInformation";

    public OfflineUpdateStaffInformation (Context context, Staff staff)
    {
        super(context, staff);

        paramPairs.put("StaffFirstName", staff.getFirstName());
        paramPairs.put("StaffLastName", staff.getLastName());
        paramPairs.put("StaffMobileNumber", staff.getMobileNumber());
        paramPairs.put("StaffEmail", staff.getEmail());

        serviceLayer = new ServiceLayer (context, methodName, paramPairs);
    }
}
