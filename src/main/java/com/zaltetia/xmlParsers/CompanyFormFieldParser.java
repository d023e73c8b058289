/*
 * Turns each CompanyFormField element in a reply into a CompanyFormField object, linked to its
 * form only by FormID. It keeps them in a list that the caller reads through getCompanyFormFields
 * after parsing. No database write happens here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.CompanyFormField;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyFormFieldParser extends serverCommParser  {

	/**
	 * Null until parseResponse runs. Each call replaces it with a new list.
	 */
	private List<CompanyFormField> companyFormFields = null;
	
	 public CompanyFormFieldParser(Context context ) {
			super(context,null);
		}
	 
	 public CompanyFormFieldParser(Context context, ServerCom.ErrorHandler eHandler ) {
			super(context, eHandler);
		}
		
	@Override
	public void parseResponse(Document doc) {
		
		NodeList nodes = doc.getElementsByTagName("CompanyFormField");
		Log.w("Nodes Size",""+nodes.getLength());
		companyFormFields = new ArrayList<CompanyFormField>();
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			
			CompanyFormField companyFormField = new CompanyFormField();
			
			companyFormField.setFormFieldID(getChildLong(e, "FormFieldID"));
			companyFormField.setFormFieldName(getChildStr(e, "FormFieldName"));
			// The field type is read as a number through getChildLong, not as a name.
			companyFormField.setFormFieldType(getChildLong(e, "FormFieldType"));
			
			companyFormField.setFormID(getChildLong(e, "FormID"));
			
			companyFormFields.add(companyFormField);
		}
	}

	public List<CompanyFormField> getCompanyFormFields() {
		return companyFormFields;
	}
	
}
