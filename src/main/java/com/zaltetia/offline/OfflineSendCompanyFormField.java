/*
 * Packages one value typed into a company form field as an InsertJobCompanyFormField request. The
 * request is keyed by the job, form, form job status and field IDs, and the filled map is handed
 * to a new ServiceLayer.
 */
package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.CompanyFormField;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.Staff;

public class OfflineSendCompanyFormField extends OfflineBase
{
	

	private String methodName = "InsertJobCompanyFormField";


	public  OfflineSendCompanyFormField(Context context, Staff staff, Job motherJob, JobCompanyForm jobCompanyForm
			                                ,CompanyFormField companyFormField, String enterValue) 
	{
		super(context, staff);
		
		// Each ID is converted with toString, so a null ID on the form or field stops the
		// constructor with a NullPointerException.
		paramPairs.put("jobID", jobCompanyForm.getJobID().toString());
		paramPairs.put("companyFormID", jobCompanyForm.getFormID().toString());
		paramPairs.put("jobStatusID", jobCompanyForm.getFormJobStatusID().toString());
		paramPairs.put("companyFormFieldID", companyFormField.getFormFieldID().toString());
		paramPairs.put("enteredValue", enterValue);
			

		serviceLayer = new ServiceLayer (context, methodName, paramPairs);
	}

}
