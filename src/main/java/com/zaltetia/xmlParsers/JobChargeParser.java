/*
 * Turns each JobCharge element of a response document into a JobCharge for the job given at
 * construction, and appends it to the public charges list. Use the Job constructor before
 * parseResponse, because it supplies both the job whose ID every charge takes and the list that
 * receives the charges.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobCharge;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobChargeParser extends serverCommParser {
	public List<JobCharge> charges;
	private Job job;
	
	public JobChargeParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
		super(context, requestListener);
	}
	
	public JobChargeParser(Context context, Job job) {
		super(context, null);
		this.job = job;
		this.charges = new ArrayList<JobCharge>();
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobCharge");
		for (int i=0; i < nodes.getLength(); i++) {
			Element e = (Element)nodes.item(i);
			JobCharge jobCharge = new JobCharge();
			jobCharge.setJobChargeID(getChildLong(e, "JobChargeID"));
			jobCharge.setJobChargeDateTime(getChildDate(e, "JobChargeDateTime"));
			jobCharge.setJobChargeHour(getChildDouble(e, "JobChargeHour"));
			jobCharge.setJobChargeHourlyRate(getChildDouble(e, "JobChargeHourlyRate"));
			
			
			// The description is built from the text of the hour value split at the dot. For
			// example, 1.5 splits into "1" and "5" and gives "1h 50min", while 2.25 splits into
			// "2" and "25" and reaches the last branch, giving "2h 25min".
			String[] str = getChildDouble(e, "JobChargeHour").toString().split("\\.");
			// Each branch for a single digit from 0 to 5 appends a "0" after that digit, so 3.0
			// reads "3h 00min".
			if(str[1].equals("0")){
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"0min");
			}
			else if(str[1].equals("1")){
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"0min");
			}
			else if(str[1].equals("2")){
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"0min");
			}
			else if(str[1].equals("3")){
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"0min");
			}
			else if(str[1].equals("4")){
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"0min");
			}
			else if(str[1].equals("5")){
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"0min");
			}
			else{
				jobCharge.setJobChargeDescription(str[0]+"h "+str[1]+"min");
			}
			jobCharge.setIsOverTime(getChildBool(e, "IsOverTime"));
			jobCharge.setJobID(this.job.getJobID());
			jobCharge.setIsOffline(false);
			this.charges.add(jobCharge);
		}
		
		
		
	}

}
