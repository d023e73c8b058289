/*
 * Updates a job from each JobDetail element of a response. The job stored under the element's
 * JobID is loaded, or a new one is made with that ID, and the detail fields are copied over,
 * including counts, flags, coordinates as strings and three pairs of additional fields. The result
 * stays in the inherited job field rather than in a list, so with several elements only the last
 * one remains there. The staff ID comes from the logged-in staff member in ModelFactory, the load
 * time is stamped with the current date, and no save is called here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ModelFactory;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobDetailParser extends serverCommParser {
	public JobDetailParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
		super(context, requestListener);
	}

	public JobDetailParser(Context context) {
		super(context, null);
	}
	
	@Override
	public void parseResponse(Document doc) {
		Element e = null;
		NodeList nodes = doc.getElementsByTagName("JobDetail");
		
		for (int i=0; i < nodes.getLength(); i++) {
			e = (Element) nodes.item(i);
	        Long ID = getChildLong(e, "JobID");
			job = DaoUtil.getJobByID(null, ID);
			if ( job == null) {
				job = new Job();
				job.setJobID(ID);
			}
			job.setJobCustomerRefNo(getChildStr(e, "JobCustomerRefNo"));
			job.setJobRegoNumber(getChildStr(e, "JobRegoNumber"));
			job.setJobDescription(getChildStr(e, "JobDescription"));
			job.setJobStatusExplanation(getChildStr(e, "JobStatusExplanation"));
			job.setContactName(getChildStr(e, "ContactName"));
			job.setAddress1(getChildStr(e, "JobAddress1"));
			job.setAddress2(getChildStr(e, "JobAddress2"));
			job.setContactNumber(getChildStr(e, "ContactNumber"));
			job.setJobTitle(getChildStr(e, "JobTitle"));
			job.setCity(getChildStr(e, "JobCity"));
			job.setJobDuration(getChildStr(e, "JobDuration"));
			job.setSuburb(getChildStr(e, "JobSuburb"));
			job.setState(getChildStr(e, "JobState"));
			job.setCountry(getChildStr(e, "JobCountry"));
			job.setLatitude(getChildStr(e, "Latitude"));
			job.setLongitude(getChildStr(e, "Longitude"));
			job.setPostCode(getChildStr(e, "JobPostCode"));
			job.setCompanySignatureCount(getChildInt(e, "CompanySignatureCount"));
			job.setJobNoteCount(getChildInt(e, "JobNoteCount"));
			job.setJobNoteUnreadCount(getChildInt(e, "JobNoteUnreadCount"));
			job.setJobPartCount(getChildInt(e, "JobPartCount"));
			job.setIsInvoice(getChildBool(e, "IsInvoice"));
			job.setPaymentDone(getChildBool(e, "PaymentDone"));
			job.setIsWarranty(getChildBool(e, "IsWarranty"));
			job.setCompanyID(getChildLong(e, "CompanyID"));
			job.setBookedDate(getChildDate(e, "JobBookedDate"));
			// The signed flag is taken from the IsCompletedSignature child.
			job.setIsSigned(getChildBool(e, "IsCompletedSignature"));

            Long statusID = getChildLong(e, "JobStatusID");
            job.setJobStatusID(statusID);

			job.setClientID(getChildLong(e, "ClientID"));
			job.setJobPriorityID(getChildLong(e, "JobPriorityID"));
			// Requires a logged-in staff member in ModelFactory, because getStaffLoggedIn() is
			// used without a null check.
			job.setStaffID(ModelFactory.getInstance(context).getStaffLoggedIn().getStaffID());
	        // Records when the details were last loaded, using the device clock rather than any
	        // value in the response.
	        job.setLastLoadedDate(new Date());
	        job.setCompanyFormCount(getChildInt(e, "CompanyFormCount"));
	        
	        //additional fields
	        job.setJobAdditionalFieldText1(getChildStr(e, "JobAdditionalFieldText1"));
	        // Each label text is paired with the value of the same number, and both are kept as
	        // strings.
	        job.setJobAdditionalFieldValue1(getChildStr(e, "JobAdditionalFieldValue1"));
	        job.setJobAdditionalFieldText2(getChildStr(e, "JobAdditionalFieldText2"));
	        job.setJobAdditionalFieldValue2(getChildStr(e, "JobAdditionalFieldValue2"));
	        job.setJobAdditionalFieldText3(getChildStr(e, "JobAdditionalFieldText3"));
	        job.setJobAdditionalFieldValue3(getChildStr(e, "JobAdditionalFieldValue3"));
		} 
	

	}

}
