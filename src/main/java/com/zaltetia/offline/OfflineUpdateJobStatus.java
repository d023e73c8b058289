/*
 * Sends a job's new status ID, together with the explanation currently stored on the job, as an
 * UpdateJobStatus request.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;

public class OfflineUpdateJobStatus extends OfflineBase
{
    private String methodName = "UpdateJobStatus"; 
    
    
    
    
    public  OfflineUpdateJobStatus (Context context, Staff staff, Job job, Long newStatus)
	{
		super(context, staff);
		
		paramPairs.put("jobID", job.getJobID().toString());
		// newStatus is a boxed Long, so a null status throws a NullPointerException here, before
		// the ServiceLayer is created.
		paramPairs.put("jobStatusID", newStatus.toString());
		paramPairs.put("explanation", job.getJobStatusExplanation());

        serviceLayer = new ServiceLayer (context, methodName, paramPairs);
	}
    
}
