/*
 * Builds jobArray from the JobCalendar elements of a response. For each element it reuses a job
 * already stored under the same JobID, or makes a new one, then overwrites its listing fields from
 * the element. Each job is stamped with the logged-in staff member's ID, which ModelFactory
 * supplies using this parser's context. The jobs are only filled in memory, and no save call is
 * made here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ModelFactory;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobCompletedParser extends serverCommParser {

    public ArrayList<Job> jobArray = null;

    public JobCompletedParser(Context context) {
        super(context, null);
    }

    public JobCompletedParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
        super(context, requestListener);
    }

    @Override
    public void parseResponse(Document doc) {
        NodeList nodes = doc.getElementsByTagName("JobCalendar");
        Long ID = null;
        Element e = null;

        // A new list is made on each call, so a response with no JobCalendar elements leaves
        // jobArray empty rather than null.
        jobArray = new ArrayList<Job>();

        for (int i = 0; i < nodes.getLength(); i++) {
            e = (Element) nodes.item(i);
            ID = getChildLong(e, "JobID");
            // Assigns the job field that this class inherits, so after the loop that field holds
            // the last job read.
            job = DaoUtil.getJobByID(null, ID);
            if (job == null) {
                job = new Job();
                job.setJobID(ID);
            }

            job.setJobCustomerRefNo(getChildStr(e, "JobCustomerRefNo"));
            job.setJobTitle(getChildStr(e, "JobTitle"));
            job.setBookedDate(getChildDate(e, "JobBookedDate"));
            job.setJobDuration(getChildStr(e, "JobDuration"));
            job.setAddress1(getChildStr(e, "JobAddress1"));
            job.setAddress2(getChildStr(e, "JobAddress2"));
            job.setSuburb(getChildStr(e, "JobSuburb"));
            job.setCity(getChildStr(e, "JobCity"));
            job.setPostCode(getChildStr(e, "JobPostCode"));
            job.setState(getChildStr(e, "JobState"));
            job.setCountry(getChildStr(e, "JobCountry"));
            job.setJobPriorityID(getChildLong(e, "JobPriorityID"));
            Long statusID = getChildLong(e, "JobStatusID");
            job.setJobStatusID(statusID);
            job.setClientID(getChildLong(e, "ClientID"));
            // The signed flag is set to false for every job, whatever the stored value was.
            job.setIsSigned(false);

            job.setJobNoteCount(getChildInt(e, "JobNoteCount"));
            job.setIsInvoice(getChildBool(e, "IsInvoice"));
            job.setIsWarranty(getChildBool(e, "IsWarranty"));
            job.setPaymentDone(getChildBool(e, "PaymentDone"));
            job.setStaffID(ModelFactory.getInstance(context).getStaffLoggedIn().getStaffID());
            jobArray.add(job);


        }

    }

}
