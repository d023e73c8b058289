package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;

import java.util.HashMap;

/**
 * Sends a job for the logged-in staff: the same AddJob request, reply and "Add Job Detail Loaded"
 * event as CommAnotherStaffAddJob.
 */
public class CommSendAddJob extends CommAnotherStaffAddJob {

    public CommSendAddJob(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, HashMap<String, String> map) {
        super(context, staff, loadResponder, map);
    }
}
