/*
 * Copies the first Company element of a response into a new SubContractor held in sc. Each parse
 * replaces the previous object, and a missing tag passes null to its setter.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.SubContractor;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SubContractorParser extends serverCommParser {

	public SubContractorParser(Context context) {
		super(context);
	}

	public SubContractorParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}

	private SubContractor sc;
	
	@Override
	public void parseResponse(Document doc) {
		Element e = (Element) doc.getElementsByTagName("Company").item(0);

		sc = new SubContractor();
		sc.setCompanyID(getChildLong(e, "CompanyID"));
		sc.setCompanyName(getChildStr(e, "CompanyName"));
		sc.setCompanyEmail(getChildStr(e, "CompanyEmail"));
		sc.setCompanyPhone(getChildStr(e, "CompanyPhone"));
		sc.setCompanyMobile(getChildStr(e, "CompanyMobile"));
		sc.setCompanyCountryCode(getChildStr(e, "CompanyCountryCode"));

	}

	/**
	 * Returns null until a response has been parsed.
	 */
	public SubContractor getSc() {
		return sc;
	}

}
