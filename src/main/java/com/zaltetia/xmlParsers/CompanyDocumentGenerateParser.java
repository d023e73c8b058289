/*
 * Records the documents the server generated for a job. Each JobDocument element becomes a
 * CompanyDocumentInstance linked to the given document class and job, with its URL set and no
 * signature taken yet, and is inserted into the local table. After the loop, the job's cached
 * document instances are reset so the next read reflects the new rows. documentID ends up holding
 * the last element's JobDocumentID.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.CompanyDocumentClass;
import com.zaltetia.model.CompanyDocumentInstance;
import com.zaltetia.model.CompanyDocumentInstanceDao;
import com.zaltetia.model.Job;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyDocumentGenerateParser extends serverCommParser  {
	
	
	public CompanyDocumentClass companyDocumentClass = null;
	private Job job;
	public Long documentID;
	
	 public CompanyDocumentGenerateParser(Context context, ServerCom.ErrorHandler eHandler, CompanyDocumentClass companyDocumentClass ) {
		 
		 super(context, eHandler);
		 this.companyDocumentClass = companyDocumentClass;
	}
	 
	 /**
	  * parseResponse reads job for the company and job IDs, and only this constructor sets it.
	  */
	 public CompanyDocumentGenerateParser(Context context, CompanyDocumentClass companyDocumentClass, Job job ) {
		 this(context,null,companyDocumentClass);
		 this.job = job;
			
		}
		
	@Override
	public void parseResponse(Document doc) {
		
		NodeList nodes = doc.getElementsByTagName("JobDocument");
		
		CompanyDocumentInstanceDao companyDocInstanceDao = ModelFactory.getInstance().getDaoSession().getCompanyDocumentInstanceDao();
		
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
			
			// Overwritten on each iteration. Two JobDocument elements leave only the second ID
			// here.
			documentID = getChildLong(e,"JobDocumentID");
			
			CompanyDocumentInstance newDocumentInstance = new CompanyDocumentInstance();
			
			newDocumentInstance.setDocumentClassID(companyDocumentClass.getDocumentClassID());
			newDocumentInstance.setCompanyID(job.getCompanyID());
			newDocumentInstance.setJobID(job.getJobID());
			newDocumentInstance.setReferenceURL(getChildStr(e,"JobDocumentUrl"));
			newDocumentInstance.setSignatureTaken(false);

			
			// A plain insert, not insertOrReplace, so each parse adds new rows.
			companyDocInstanceDao.insert(newDocumentInstance);
			
		}
		
		// Runs even when no JobDocument elements were found.
		job.resetDocumentInstances();
		
		
	}

	public Long getDocumentID() {
		return documentID;
	}
	

}
