/*
 * Reads the first JobDefaultInformation element of a response into a new CompanyDefaultValues
 * record, stamps it with the logged-in staff's ID and writes it through the DAO session with
 * insertOrReplace. Each field is read with the inherited getChildStr and getChildLong helpers. The
 * record is also kept in a field, so it stays reachable after parseResponse returns.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.CompanyDefaultValues;
import com.zaltetia.model.CompanyDefaultValuesDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CompanyJobDefaultValuesParser extends serverCommParser {

	/**
	 * Holds the record built by the latest parseResponse call; every call replaces it with a fresh
	 * instance.
	 */
	CompanyDefaultValues companyDefaultValues;
	

	public CompanyJobDefaultValuesParser(Context context,
			ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}
	
	@Override
	public void parseResponse(Document doc) {
		companyDefaultValues = new CompanyDefaultValues();
		CompanyDefaultValuesDao compvalDao = ModelFactory.getInstance(context).getDaoSession().getCompanyDefaultValuesDao();
		Staff loggedStaff = ModelFactory.getInstance().getStaffLoggedIn();
		// Only the first JobDefaultInformation element is read; any later ones in the same
		// response are ignored.
		Element res = (Element) doc.getElementsByTagName("JobDefaultInformation").item(0);
		companyDefaultValues.setJobAdditionalFieldText1(getChildStr(res, "JobAdditionalField1Text"));
		companyDefaultValues.setJobAdditionalFieldText2(getChildStr(res, "JobAdditionalField2Text"));
		companyDefaultValues.setJobAdditionalFieldText3(getChildStr(res, "JobAdditionalField3Text"));
		companyDefaultValues.setJobAdditionalFieldValue1(getChildStr(res, "JobAdditionalField1Value"));
		companyDefaultValues.setJobAdditionalFieldValue2(getChildStr(res, "JobAdditionalField2Value"));
		companyDefaultValues.setJobAdditionalFieldValue3(getChildStr(res, "JobAdditionalField3Value"));
		companyDefaultValues.setJobComment(getChildStr(res, "JobComment"));
		companyDefaultValues.setJobCountry(getChildStr(res, "JobCountry"));
		companyDefaultValues.setJobDuration(getChildStr(res, "JobDuration"));
		companyDefaultValues.setJobState(getChildStr(res, "JobState"));
		companyDefaultValues.setJobAdditionalField1ID(getChildLong(res, "JobAdditionalField1ID"));
		companyDefaultValues.setJobAdditionalField2ID(getChildLong(res, "JobAdditionalField2ID"));
		companyDefaultValues.setJobAdditionalField3ID(getChildLong(res, "JobAdditionalField3ID"));
		// The staff ID comes from the logged-in staff rather than from the response, so the stored
		// defaults belong to whoever is signed in.
		companyDefaultValues.setStaffID(loggedStaff.getStaffID());
		// insertOrReplace overwrites a row with the same primary key instead of adding a second
		// one.
		compvalDao.insertOrReplace(companyDefaultValues);
		
		Log.d("DaoExample", "Additional Field 1:" + companyDefaultValues.getJobAdditionalFieldText1());
	}
}
