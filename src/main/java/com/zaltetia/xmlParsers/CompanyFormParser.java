/*
 * Matches each CompanyForm element in a reply to the job's stored forms by FormID. It reuses a
 * stored JobCompanyForm when one matches and creates a new one otherwise. It then sets the form
 * ID, status ID, job ID and submitted flag from the reply. Results are collected in the list
 * returned by getCompanyForms, and no save call is made here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyFormParser extends serverCommParser  {

	private List<JobCompanyForm> companyForms = null;
	private Job job;
	
	 /**
	  * This constructor leaves job null, while parseResponse reads job.getJobID(). Parsing needs a
	  * parser built with a job.
	  */
	 public CompanyFormParser(Context context ) {
			super(context,null);
		}
	 
	 public CompanyFormParser(Context context, Job job ) {
			super(context,null);
			this.job = job;
		}
		 
	 public CompanyFormParser(Context context, ServerCom.ErrorHandler eHandler, Job job ) {
			super(context, eHandler);
			this.job = job;
		}
		
	@Override
	public void parseResponse(Document doc) {
		
		NodeList nodes = doc.getElementsByTagName("CompanyForm");
		Log.w("Nodes Size",""+nodes.getLength());
		companyForms = new ArrayList<JobCompanyForm>();
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			
			// The lookup is by FormID among this job's forms: a known form is reused and updated,
			// otherwise a new one is made.
			JobCompanyForm jobCompanyForm = null;
			// The stored forms are fetched again for every element, and the reply's FormID is read
			// again for each stored form.
			for (JobCompanyForm stored : ModelFactory.getInstance(context).getJobCompanyFormByJobID(job.getJobID())) {
				// A stored form with a null FormID never matches.
				if (stored.getFormID() != null && stored.getFormID().equals(getChildLong(e, "FormID"))) {
					jobCompanyForm = stored;
					break;
				}
			}
			
			if ( jobCompanyForm == null ) {
				jobCompanyForm = new JobCompanyForm();
			}
			
			jobCompanyForm.setFormID(getChildLong(e, "FormID"));
			jobCompanyForm.setFormJobStatusID(getChildLong(e, "JobStatusID"));
			// The job ID always comes from the constructor's job, never from the reply.
			jobCompanyForm.setJobID(job.getJobID());
			jobCompanyForm.setFormIsSubmitted(getChildBool(e, "IsSubmitted"));
			
			companyForms.add(jobCompanyForm);
		}
	}

	public List<JobCompanyForm> getCompanyForms() {
		return companyForms;
	}
	
}
