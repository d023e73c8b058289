/*
 * Turns a JobCalendar reply into Job objects and lighter AnotherStaffJobs summaries, kept in two
 * parallel lists, and then opens the job list screen with the summaries. Each Job is taken from
 * the local lookup by JobID when one exists and is created otherwise, so values from the reply
 * overwrite local ones. Company and staff ID come from the logged-in staff member rather than from
 * the reply. No DAO save call is made here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltetia.activity.AnotherStaffJobListActivity;
import com.zaltetia.model.Company;
import com.zaltetia.model.Job;
import com.zaltetia.utils.AnotherStaffJobs;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AnotherStaffParser extends serverCommParser {

    /**
     * Both lists are null until parseResponse runs and are rebuilt on every call. Index i in one
     * list describes the same JobCalendar element as index i in the other.
     */
    public ArrayList<Job> jobArray = null;
    public ArrayList<AnotherStaffJobs> anotherStaffJobs = null;

    public AnotherStaffParser(Context context) {
        super(context);
    }


    @Override
    public void parseResponse(Document doc) {

        NodeList nodes = doc.getElementsByTagName("JobCalendar");
        jobArray = new ArrayList<Job>();
        anotherStaffJobs = new ArrayList<AnotherStaffJobs>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);

            AnotherStaffJobs anotherStaffi = new AnotherStaffJobs();

            Long ID = getChildLong(e, "JobID");

            Job job = DaoUtil.getJobByID(null, ID);
            if (job == null) {
                job = new Job();
                job.setJobID(ID);
            }

            job.setJobCustomerRefNo(getChildStr(e, "JobCustomerRefNo"));
            job.setJobStatusExplanation(getChildStr(e, "JobStatusExplanation"));
            job.setAddress1(getChildStr(e, "JobAddress1"));
            job.setAddress2(getChildStr(e, "JobAddress2"));
            job.setJobTitle(getChildStr(e, "JobTitle"));
            job.setCity(getChildStr(e, "JobCity"));
            job.setJobDuration(getChildStr(e, "JobDuration"));
            job.setSuburb(getChildStr(e, "JobSuburb"));
            job.setState(getChildStr(e, "JobState"));
            job.setCountry(getChildStr(e, "JobCountry"));
            job.setPostCode(getChildStr(e, "JobPostCode"));
            job.setBookedDate(getChildDate(e, "JobBookedDate"));
            // statusID is unboxed by intValue just below, so it must be non-null there.
            Long statusID = getChildLong(e, "JobStatusID");
            job.setJobStatusID(statusID);
            // A STARTED status from the server is stored as INPROGRESS, so the app never keeps
            // STARTED for these jobs.
            if (statusID.intValue() == JobStatusEnum.STARTED.getValue().longValue()) {
                job.setJobStatusID(JobStatusEnum.INPROGRESS.getValue());
            }
            job.setClientID(getChildLong(e, "ClientID"));
            job.setJobNoteCount(getChildInt(e, "JobNoteCount"));
            job.setJobPriorityID(getChildLong(e, "JobPriorityID"));
            // The company and staff ID come from the session, so every parsed job is attributed to
            // the current user's company and staff record whatever the reply says.
            Company company = ModelFactory.getInstance(context).getStaffLoggedIn().getCompany();
            job.setCompanyID(company.getCompanyID());
            job.setCompany(company);
            job.setStaffID(ModelFactory.getInstance(context).getStaffLoggedIn().getStaffID());
            // Part count and the signed flag are reset on every parse, even for a job found by the
            // local lookup.
            job.setJobPartCount(0);
            job.setIsSigned(false);
            job.setIsInvoice(getChildBool(e, "IsInvoice"));
            job.setPaymentDone(getChildBool(e, "PaymentDone"));
            job.setIsWarranty(getChildBool(e, "IsWarranty"));

            // The summary copies only address, booked date, duration and suburb. It reads them
            // again from the element rather than from job.
            anotherStaffi.setJobAddress1(getChildStr(e, "JobAddress1"));
            anotherStaffi.setJobBookedDate(getChildDate(e, "JobBookedDate"));
            anotherStaffi.setJobDuration(getChildStr(e, "JobDuration"));
            anotherStaffi.setJobSuburb(getChildStr(e, "JobSuburb"));


            jobArray.add(job);
            anotherStaffJobs.add(anotherStaffi);
        }

        // The list screen starts only when at least one job was parsed. An empty reply leaves both
        // lists empty and opens nothing.
        if (jobArray.size() != 0) {
            Job job = jobArray.get(0);

            Intent intent = new Intent(context, AnotherStaffJobListActivity.class);
            Bundle bundle = new Bundle();
            // The summaries travel as a serializable list under key ARRAYLIST inside a Bundle
            // stored under key BUNDLE. The receiving activity must read both keys in that order.
            bundle.putSerializable("ARRAYLIST", anotherStaffJobs);
            intent.putExtra("BUNDLE", bundle);
            context.startActivity(intent);


        }

    }


}
