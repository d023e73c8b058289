/*
 * Writes the text of the InvoiceUrl element onto the job as either its invoice or its warranty
 * reference, chosen by the mode given to the constructor, then saves the whole job through
 * JobDao.update.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetJobInvoiceParser extends serverCommParser {

	public static final String INVOICE_MODE_INVOICE = "Invoice";
	public static final String INVOICE_MODE_WARRANTY = "Warranty";

	/**
	 * Compared with the two constants above; any other value leaves the job's flags untouched,
	 * though the job is still updated.
	 */
	public String invoiceMode = null;

	public GetJobInvoiceParser(Context context, ServerCom.ErrorHandler eHandler,
			String invoiceMode) {
		super(context, eHandler);
		this.invoiceMode = invoiceMode;
	}

	public GetJobInvoiceParser(Context context, String invoiceMode, Job job) {
		// The chained constructor passes no error handler, then sets the inherited job field.
		this(context, null, invoiceMode);
		this.job = job;
	}

	@Override
	public void parseResponse(Document doc) {

		NodeList nodes = doc.getElementsByTagName("InvoiceUrl");

		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);

			// invoiceMode must be non-null whenever the response holds an InvoiceUrl, since equals
			// is called on it.
			if (invoiceMode.equals(INVOICE_MODE_INVOICE)) {
				job.setIsInvoice(true);
				job.setJobInvoiceRefNo(e.getTextContent());
			} else if (invoiceMode.equals(INVOICE_MODE_WARRANTY)) {
				job.setIsWarranty(true);
				job.setJobWarrantyRefNo(e.getTextContent());
			}
		}

		JobDao jd = ModelFactory.getInstance(context).getDaoSession()
				.getJobDao();				
		// The update runs even when no InvoiceUrl was found, and needs the job to exist as a
		// stored row.
		jd.update(job);

	}
}
