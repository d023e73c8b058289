/*
 * Fills jobPartArray from the JobPart elements of a response. Each part is either loaded from
 * storage by JobPartID or created with that ID. The job, part, quantity, unit price, time and
 * description come straight from the element, and each part is marked as not offline.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.JobPart;
import com.zaltetia.utils.DaoUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobPartParser extends serverCommParser
{
	public ArrayList<JobPart> jobPartArray = null;
	public JobPartParser(Context context){
		super(context,null);
	}
	
	public JobPartParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
		super(context, requestListener);
	}
	
	@Override
	public void parseResponse(Document doc)
	{
		NodeList nodes = doc.getElementsByTagName("JobPart");
		Long ID=null;
		Element e=null;
		// A fresh list is made on each call, so a response with no JobPart elements gives an empty
		// list, not null.
		jobPartArray = new ArrayList<JobPart>();
		for (int i=0; i < nodes.getLength(); i++) {
			e = (Element) nodes.item(i);
			ID = getChildLong(e, "JobPartID");
			
			JobPart jobPart = DaoUtil.getJobPartByID(null, ID);
			if( jobPart== null){
				jobPart = new JobPart();
				jobPart.setJobPartID(ID);
			}
			
			
			// The JobID comes from each element, so one response can hold parts of several jobs.
			jobPart.setJobID(getChildLong(e, "JobID"));
			jobPart.setPartID(getChildLong(e, "PartID"));
			jobPart.setJobPartQuantity(getChildDouble(e, "JobPartQuantity"));
			jobPart.setJobPartUnitPrice(getChildDouble(e, "JobPartUnitPrice"));
			jobPart.setJobPartDateTime(getChildDate(e, "JobPartDateTime"));
			jobPart.setJobPartDescription(getChildStr(e, "JobPartDescription"));
			jobPart.setIsOffline(false);
			jobPartArray.add(jobPart);
			
		}
		
	}

}
