/*
 * Collects every StaffStatus element of a response into statusArray. For each element it reuses
 * the status returned by DaoUtil for that StaffStatusID, or makes a new one with that ID, and then
 * sets its name. The list is only built here, not saved.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.StaffStatus;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StaffStatusParser extends serverCommParser {

	public StaffStatusParser(Context context) {
		super(context);
	}

	public StaffStatusParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	/**
	 * Stays null until parseResponse has run.
	 */
	public ArrayList<StaffStatus> statusArray = null;
	
	@Override
	public void parseResponse(Document doc) {
		NodeList jList = doc.getElementsByTagName("StaffStatus");
		// Rebuilt on each parse, so a response with no StaffStatus elements leaves an empty list
		// rather than null.
		statusArray  = new ArrayList<StaffStatus>();
		for(int i=0; i<jList.getLength(); i++){
			Element staffStatusList = (Element) jList.item(i);

			Long ID = getChildLong(staffStatusList, "StaffStatusID");

			StaffStatus staffStatus = DaoUtil.getStaffStatusByID(null,ID);
			
			if(staffStatus==null){
				staffStatus = new StaffStatus();
				staffStatus.setStaffStatusID(ID);
			}

			staffStatus.setStatusName(getChildStr(staffStatusList, "StaffStatusName"));
			
			statusArray.add(staffStatus);

		}
		
	}

}
