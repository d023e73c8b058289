/*
 * Stores each CompanyInvoiceType element from a reply as a CompanyDocumentClass row in the local
 * database. The reply's ID, InvoiceTypeID and IsSignatureRequired tags map to the entity's
 * document class ID, document type ID and signature flag. insertOrReplace makes repeated downloads
 * overwrite rows instead of duplicating them. Nothing is kept in memory for the caller.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.CompanyDocumentClass;
import com.zaltetia.model.CompanyDocumentClassDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyDocumentClassParser extends serverCommParser {

	
	 public CompanyDocumentClassParser(Context context, ServerCom.ErrorHandler eHandler ) {
		super(context, eHandler);
	}
	 
	 public CompanyDocumentClassParser(Context context ) {
			super(context, null);
		}
		
	@Override
	public void parseResponse(Document doc) {
		
		NodeList nodes = doc.getElementsByTagName("CompanyInvoiceType");
		
		// The DAO is obtained once before the loop and reused for every element.
		CompanyDocumentClassDao companyDocClassDao = ModelFactory.getInstance(context).getDaoSession().getCompanyDocumentClassDao();
		
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			Long companyDocumentClassID = getChildLong(e,"ID");
			Long companyID = getChildLong(e,"CompanyID");
			Long companyDocumentTypeID = getChildLong(e,"InvoiceTypeID");
			Boolean isActive = getChildBool(e,"IsActive");
			Boolean showPrice = getChildBool(e,"ShowPrice");
			Boolean signatureRequired = getChildBool(e,"IsSignatureRequired");
			String documentTitle = getChildStr(e,"Title");
			
			// A new entity is built each time instead of loading the stored one, so the replacing
			// row carries only the values set below.
			CompanyDocumentClass newDocumentClass = new CompanyDocumentClass();
			
			newDocumentClass.setDocumentClassID(companyDocumentClassID);
			newDocumentClass.setCompanyID(companyID);
			newDocumentClass.setDocumentTypeID(companyDocumentTypeID);
			newDocumentClass.setIsActive(isActive);
			newDocumentClass.setShowPrice(showPrice);
			newDocumentClass.setSignatureRequired(signatureRequired);
			newDocumentClass.setTitle(documentTitle);
			
			companyDocClassDao.insertOrReplace(newDocumentClass);
			
		}
	}
}
