/*
 * Builds an UpdateStaffPasswordBy request that holds only the given password and passes the
 * parameter map to a new ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;

public class OfflineUpdateStaffPasswordBy extends OfflineBase
{
    private String methodName = "UpdateStaffPasswordBy";

    public OfflineUpdateStaffPasswordBy (Context context, Staff staff, String password)
    {
        super(context, staff);

        paramPairs.put("password", password);

        serviceLayer = new ServiceLayer (context, methodName, paramPairs);
    }
}
