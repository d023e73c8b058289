/*
 * Sends one job note's ID, converted to text, in an UpdateJobNoteIsReceived request that is handed
 * to a new ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.JobNote;
import com.zaltetia.model.Staff;

public class OfflineUpdateJobNoteIsReceived extends OfflineBase
{
    private String methodName = "UpdateJobNoteIsReceived"; 



	
    public  OfflineUpdateJobNoteIsReceived (Context context, Staff staff, JobNote jobNote) 
	{
		super(context, staff);
		
		paramPairs.put("jobNoteID", jobNote.getJobNoteID().toString());
		
		serviceLayer = new ServiceLayer (context, methodName, paramPairs);
	}

}
