/*
 * Reads every CompanyForm element of a response into a JobCompanyForm tied to the held job's ID,
 * and keeps the results for getCompanyForms. parseResponse reads the job's ID, so create the
 * parser with a constructor that takes a Job before calling it.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobCompanyFormParser extends serverCommParser {
    private Job job;

    /**
     * Stays null until parseResponse runs. Each run replaces it with a fresh list, so earlier
     * results are dropped.
     */
    private List<JobCompanyForm> companyForms = null;

    public JobCompanyFormParser(Context context)
    {
        super(context, null);
    }

    public JobCompanyFormParser(Context context, Job job) {
        super (context, null);
        this.job = job;
    }

    public JobCompanyFormParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener, Job job) {
        super(context, requestListener);
        this.job = job;
    }

    @Override
    public void parseResponse(Document doc) {
        NodeList nodes = doc.getElementsByTagName("CompanyForm");
        // Logs the element count as a warning, so an empty response shows as 0.
        Log.w("Nodes Size", ""+nodes.getLength());
        this.companyForms = new ArrayList<JobCompanyForm>();
        for (int i=0; i<nodes.getLength(); i++) {
            Element e = (Element)nodes.item(i);
            JobCompanyForm jobCompanyForm = new JobCompanyForm();
            jobCompanyForm.setFormID(getChildLong(e, "FormID"));
            jobCompanyForm.setFormJobStatusID(getChildLong(e, "JobStatusID"));
            jobCompanyForm.setJobID(this.job.getJobID());
            jobCompanyForm.setFormIsSubmitted(getChildBool(e, "IsSubmitted"));
            this.companyForms.add(jobCompanyForm);
        }
    }

    public List<JobCompanyForm> getCompanyForms() {
        return this.companyForms;
    }

}
