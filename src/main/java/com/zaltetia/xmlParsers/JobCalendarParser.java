/*
 * Builds a job list from the JobCalendar elements of a response. Each job is loaded by JobID
 * through DaoUtil or created with that ID, overwritten with the response's fields, tied to the
 * logged-in staff and their company, and added to jobArray. Nothing is saved here. A started
 * status is stored as in progress, and the part count and signed flag are reset on every pass.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Company;
import com.zaltetia.model.Job;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobCalendarParser extends serverCommParser {

	/**
	 * Null until parseResponse runs; each call builds a new list.
	 */
	public ArrayList<Job> jobArray = null;

	public JobCalendarParser(Context context) {
		 super(context, null);
	}
	
	public JobCalendarParser(Context context, ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobCalendar");
		jobArray = new ArrayList<Job>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element jobNode = (Element) nodes.item(i);

			Long ID = getChildLong(jobNode, "JobID");

			// Reusing a stored job keeps fields the response lacks; a new job starts with only its
			// ID set.
			Job job = DaoUtil.getJobByID(null, ID);
			if (job == null) {
				job = new Job();
				job.setJobID(ID);
			}

			job.setJobCustomerRefNo(getChildStr(jobNode, "JobCustomerRefNo"));
			job.setJobStatusExplanation(getChildStr(jobNode,
					"JobStatusExplanation"));
			job.setAddress1(getChildStr(jobNode, "JobAddress1"));
			job.setAddress2(getChildStr(jobNode, "JobAddress2"));
			job.setJobTitle(getChildStr(jobNode, "JobTitle"));
			job.setCity(getChildStr(jobNode, "JobCity"));
			job.setJobDuration(getChildStr(jobNode, "JobDuration"));
			job.setSuburb(getChildStr(jobNode, "JobSuburb"));
			job.setState(getChildStr(jobNode, "JobState"));
			job.setCountry(getChildStr(jobNode, "JobCountry"));
			job.setPostCode(getChildStr(jobNode, "JobPostCode"));
			job.setBookedDate(getChildDate(jobNode, "JobBookedDate"));

			Long statusID = getChildLong(jobNode, "JobStatusID");
			job.setJobStatusID(statusID);

			// A started job is shown as in progress
			if (statusID.intValue() == JobStatusEnum.STARTED.getValue().longValue()) {
				job.setJobStatusID(JobStatusEnum.INPROGRESS.getValue());
			}

			job.setClientID(getChildLong(jobNode, "ClientID"));
			job.setJobNoteCount(getChildInt(jobNode, "JobNoteCount"));
			job.setJobPriorityID(getChildLong(jobNode, "JobPriorityID"));
			// A staff must be logged in, with a company, for this to run; both company and staff
			// ID come from that staff, not from the response.
			Company company = ModelFactory.getInstance(context).getStaffLoggedIn().getCompany();
			job.setCompanyID(company.getCompanyID());
			job.setCompany(company);
			job.setStaffID(ModelFactory.getInstance(context).getStaffLoggedIn().getStaffID());

			// Part count and signed flag are reset to 0 and false on every parse, overwriting
			// whatever a reused job held.
			job.setJobPartCount(0);
			job.setIsSigned(false);

			// The invoice, payment and warranty flags are taken from the response each time.
			job.setIsInvoice(getChildBool(jobNode, "IsInvoice"));
			job.setPaymentDone(getChildBool(jobNode, "PaymentDone"));
			job.setIsWarranty(getChildBool(jobNode, "IsWarranty"));

			jobArray.add(job);
		}
	}
}
