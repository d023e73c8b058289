/*
 * Turns each CompanySignature element of a response into a CompanyJobSignature kept only in
 * memory; nothing is written to the database. Callers read the result through
 * getCompanyJobSignatures once parseResponse has run.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.CompanyJobSignature;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyJobSignatureParser extends serverCommParser {

	/**
	 * Null until parseResponse runs; each call replaces it with a new list, so results from an
	 * earlier response are dropped.
	 */
	private List<CompanyJobSignature> companyJobSignatures = null;
	
	public CompanyJobSignatureParser(Context context) {
		
		 // No error handler is passed to the base parser here.
		 super(context, null);
	}
	
	public CompanyJobSignatureParser(Context context,
			ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("CompanySignature");
		Log.w("Nodes Size", "" + nodes.getLength());
		companyJobSignatures = new ArrayList<CompanyJobSignature>();		
		// Entries are added in document order; an empty response gives an empty list, not null.
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			CompanyJobSignature companyJobSignature = new CompanyJobSignature();
			companyJobSignature.setID(getChildLong(e, "ID"));
			companyJobSignature.setCompanySignatureID(getChildLong(e, "CompanySignatureID"));
			companyJobSignature.setSignatureDescription(getChildStr(e, "SignatureDescription"));
			companyJobSignature.setJobID(getChildLong(e, "JobID"));
			companyJobSignature.setJobStatusID(getChildLong(e, "JobStatusID"));
			companyJobSignature.setIsSignatureTaken(getChildBool(e, "IsSignatureTaken"));
			companyJobSignatures.add(companyJobSignature);			
		}	
		Log.w("CompanyJobSignatures Size", "" + companyJobSignatures.size());
	}
	
	/**
	 * Returns the parser's own list, not a copy.
	 */
	public List<CompanyJobSignature> getCompanyJobSignatures() {
		return companyJobSignatures;
	}	
}
