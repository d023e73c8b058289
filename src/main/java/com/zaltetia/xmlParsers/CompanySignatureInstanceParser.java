/*
 * Brings the stored signature instances of the inherited job in line with the CompanySignature
 * elements of a response. A copy of the job's current instances is taken first. For each element a
 * signature class and an instance are loaded or created, filled and saved, and any matching entry
 * is struck from the copy; entries left in the copy are then deleted. The job's load date and
 * signature count are set last. The job field must be set before parseResponse runs, since every
 * step reads it.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.CompanySignatureClass;
import com.zaltetia.model.CompanySignatureClassDao;
import com.zaltetia.model.CompanySignatureInstance;
import com.zaltetia.model.CompanySignatureInstanceDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanySignatureInstanceParser extends serverCommParser {

	public CompanySignatureInstanceParser(Context context,
			ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}

	public CompanySignatureInstanceParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("CompanySignature");

		// The copy is taken before resetCompanySignatures so the old entries are still at hand;
		// what survives the loop below is the set of instances to delete.
		ArrayList<CompanySignatureInstance> companySignatureInstances = new ArrayList<CompanySignatureInstance>(
				job.getCompanySignatures());
		job.resetCompanySignatures();
		CompanySignatureClassDao signatureClassDao = ModelFactory.getInstance(
				context).getDaoSession().getCompanySignatureClassDao();
		CompanySignatureInstanceDao signatureInstanceDao = ModelFactory
				.getInstance(context).getDaoSession()
				.getCompanySignatureInstanceDao();

		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);

			Long companySignatureID = getChildLong(e, "CompanySignatureID");
			// Looks up a stored instance for this class ID and this job; if several match, only
			// the first is used.
			List<CompanySignatureInstance> re = signatureInstanceDao
					.queryBuilder()
					.where(CompanySignatureInstanceDao.Properties.CompanySignatureClassID
							.eq(companySignatureID),
							CompanySignatureInstanceDao.Properties.JobID.eq(job
									.getJobID())).list();

			CompanySignatureInstance currentSignature = null;
			if (re.size() > 0) {
				currentSignature = re.get(0);
			}

			// Runs only when a stored instance was found, and removes the first snapshot entry
			// with the same class ID so it is kept. Example: snapshot holds classes 5 and 7 and
			// the response lists only 5, so 5 is removed here and 7 is deleted after the loop.
			for (int q = 0; currentSignature != null
					&& q < companySignatureInstances.size(); q++) {
				if (companySignatureInstances.get(q)
						.getCompanySignatureClassID().equals(companySignatureID)) {
					companySignatureInstances.remove(q);
					break;
				}
			}

			// No stored instance for this class and job, so a new one is created and saved below.
			if (currentSignature == null) {
				currentSignature = new CompanySignatureInstance();
			}

			currentSignature.setCompanySignatureClassID(companySignatureID);
			// The class row is loaded by ID or created, then overwritten with the response's ID,
			// company, description and active flag.
			CompanySignatureClass sigClass = signatureClassDao
					.load(companySignatureID);
			if (sigClass == null) {
				sigClass = new CompanySignatureClass();
			}

			sigClass.setCompanySignatureClassID(companySignatureID);
			sigClass.setCompanyID(getChildLong(e, "CompanyID"));
			sigClass.setSignatureDescription(getChildStr(e,
					"SignatureDescription"));
			sigClass.setIsActive(getChildBool(e, "IsActive"));
			
			// The class is saved before the instance is pointed at it and saved in turn.
			signatureClassDao.insertOrReplace(sigClass);
			
			currentSignature.setCompanySignatureClass(sigClass);
			currentSignature.setJob(job);
			currentSignature.setJobID(job.getJobID());
			
			signatureInstanceDao.insertOrReplace(currentSignature);
		}

		// Whatever is still in the snapshot did not match a stored instance for any class in the
		// response, so it is removed from the database.
		for (CompanySignatureInstance sigToDelete : companySignatureInstances) {
			sigToDelete.delete();
		}
		
		job.setLastLoadedCompanySignatureDate(new Date());
		// The count is the number of CompanySignature elements, including any that repeat a class
		// ID.
		job.setCompanySignatureCount(nodes.getLength());
	}
}
