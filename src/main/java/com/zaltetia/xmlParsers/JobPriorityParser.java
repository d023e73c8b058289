/*
 * Reads every JobPriority element of a response into priorityArray. It reuses the priority stored
 * under that JobPriorityID when there is one, creates it otherwise, and then sets only its name.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.JobPriority;
import com.zaltetia.utils.DaoUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobPriorityParser extends serverCommParser {
	public ArrayList<JobPriority> priorityArray = null;
	
	public JobPriorityParser(Context context) {
		super(context, null);
	}
	
	public JobPriorityParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener) {
		super(context, requestListener);
	}
	
	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobPriority");
		Element e;
		Long ID;
		// Replaced on each call, so an empty response gives an empty list.
		priorityArray = new ArrayList<JobPriority>();
		for (int i=0; i < nodes.getLength(); i++) {
				e = (Element) nodes.item(i);
				ID = getChildLong(e, "JobPriorityID");
				JobPriority jobPriority = DaoUtil.getPriorityByID(null, ID);
				if ( jobPriority == null) {
					jobPriority = new JobPriority();
					jobPriority.setJobPriorityID(ID);
				}
				
				// Only the name is refreshed, so any other stored fields of a reused priority keep
				// their values.
				jobPriority.setJobPriorityName(getChildStr(e, "JobPriorityName"));
				priorityArray.add(jobPriority);
		}
		

			
		
	}

}
