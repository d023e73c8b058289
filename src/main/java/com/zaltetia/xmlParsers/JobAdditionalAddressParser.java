/*
 * Turns each JobAdditionalAddress element into an entity, writes it with insertOrReplace and
 * collects it in additionalAddresses, which getJobAdditionalAddressesfromParser returns. The list
 * is rebuilt on every parseResponse call, while rows written by earlier calls stay in the
 * database. The ID is taken from the response, so the same address delivered again replaces a row
 * with the same key rather than adding one.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.JobAdditionalAddress;
import com.zaltetia.model.JobAdditionalAddressDao;
import com.zaltetia.utils.ModelFactory;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobAdditionalAddressParser extends serverCommParser {

	/**
	 * Null until parseResponse runs; then holds only the addresses of the latest response.
	 */
	public ArrayList<JobAdditionalAddress> additionalAddresses = null;

	public JobAdditionalAddressParser(Context context) {
		super(context);
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobAdditionalAddress");
		additionalAddresses = new ArrayList<JobAdditionalAddress>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element addressnode = (Element) nodes.item(i);
			JobAdditionalAddress jobAdditionalAdress = new JobAdditionalAddress();
			JobAdditionalAddressDao jobadditionalAddressDao = ModelFactory
					.getInstance(context).getDaoSession()
					.getJobAdditionalAddressDao();

			jobAdditionalAdress.setAddressLabel(getChildStr(addressnode,
					"AddressLabel"));
			jobAdditionalAdress
					.setAddress1(getChildStr(addressnode, "Address1"));
			jobAdditionalAdress
					.setAddress2(getChildStr(addressnode, "Address2"));
			jobAdditionalAdress.setCountry(getChildStr(addressnode, "Country"));
			jobAdditionalAdress.setID(getChildLong(addressnode, "ID"));
			jobAdditionalAdress.setJobID(getChildLong(addressnode, "JobID"));
			jobAdditionalAdress
					.setPostcode(getChildStr(addressnode, "Postcode"));
			jobAdditionalAdress.setState(getChildStr(addressnode, "State"));
			jobAdditionalAdress.setSuburb(getChildStr(addressnode, "Suburb"));
			Log.w("geldiadres:", jobAdditionalAdress.getAddress1());
			// Written before being added to the list, so the list holds only entities that were
			// saved.
			jobadditionalAddressDao.insertOrReplace(jobAdditionalAdress);
			additionalAddresses.add(jobAdditionalAdress);
		}
	}

	/**
	 * Returns the parser's own list, not a copy.
	 */
	public ArrayList<JobAdditionalAddress> getJobAdditionalAddressesfromParser() {
		return additionalAddresses;
	}
}
