/*
 * Reads two lists from one reply. CompanyFormEntity elements become CompanyForm objects tied to
 * the logged-in staff member's company. CompanyFormField elements become CompanyFormField objects
 * that point back to their form through FormID. The two passes run one after the other over the
 * same document, and the getters expose the results. Nothing is written to the database here.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.CompanyForm;
import com.zaltetia.model.CompanyFormField;
import com.zaltetia.model.Job;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyFormAndFormFieldParser extends serverCommParser  {

	private List<CompanyForm> companyForms = null;
	private List<CompanyFormField> companyFormFields = null;
	
	
	 public CompanyFormAndFormFieldParser(Context context) {
		super(context,null);
	
	}
	 
	 public CompanyFormAndFormFieldParser(Context context, ServerCom.ErrorHandler eHandler, Job job) {
			super(context, eHandler);
	      }
	
	 public CompanyFormAndFormFieldParser(Context context, Job job) {
			super(context,null);
		
		}
	 
	 
	 
		
	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("CompanyFormEntity");
		Log.w("Nodes Size",""+nodes.getLength());
		companyForms = new ArrayList<CompanyForm>();
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			
			CompanyForm companyForm = new CompanyForm();
			
			companyForm.setFormID(getChildLong(e, "FormID"));
			companyForm.setFormName(getChildStr(e, "FormName"));
			companyForm.setIsSignature(getChildBool(e, "IsSignature"));
			
			// staff is an inherited field reassigned for every form element. After parsing it
			// holds the logged-in staff member.
			staff = ModelFactory.getInstance(context).getStaffLoggedIn();
			
			// The company ID and company come from the session, not from the reply.
			companyForm.setCompanyID(staff.getCompanyID());
			companyForm.setCompany(staff.getCompany());
			
			companyForms.add(companyForm);
		}
		
		
		
		// getElementsByTagName searches the whole document, so fields are found wherever they sit
		// and are linked to forms only by FormID.
		nodes = doc.getElementsByTagName("CompanyFormField");
		Log.w("Nodes Size",""+nodes.getLength());
		companyFormFields = new ArrayList<CompanyFormField>();
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			
			CompanyFormField companyFormField = new CompanyFormField();
			
			companyFormField.setFormFieldID(getChildLong(e, "FormFieldID"));
			companyFormField.setFormFieldName(getChildStr(e, "FormFieldName"));
			companyFormField.setFormFieldType(getChildLong(e, "FormFieldType"));
			
			companyFormField.setFormID(getChildLong(e, "FormID"));
			
			companyFormFields.add(companyFormField);
		}
		
	}

	/**
	 * Both getters return null until parseResponse has run.
	 */
	public List<CompanyForm> getCompanyForms() {
		return companyForms;
	}
	
	public List<CompanyFormField> getCompanyFormFields() {
		return companyFormFields;
	}
	
}
