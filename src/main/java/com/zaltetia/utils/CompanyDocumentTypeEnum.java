/*
 * Lists the company document types, each with a fixed numeric ID from 1 to 11.
 * populateCompanyDocumentTypes writes one CompanyDocumentType row per constant into the local
 * database. It builds each row from three lookup maps: type name, number initials and printed
 * title.
 */
package com.zaltetia.utils;

import android.content.Context;

import com.zaltetia.model.CompanyDocumentType;
import com.zaltetia.model.CompanyDocumentTypeDao;

import java.util.HashMap;

public enum CompanyDocumentTypeEnum {

    CLIENT_INVOICE(1),
    CLIENT_WARRANTY(2),
    CLIENT_BULK_INVOICE(3),
    CLIENT_BULK_WARRANTY(4),
    SUB_INVOICE(5),
    SUB_WARRANTY(6),
	EXTERNAL_CLIENT_INVOICE(7),
	EXTERNAL_SUB_INVOICE(8),
	EXTERNAL_BULK_INVOICE(9),
    SERVICE_REPORT(10),
    QUOTE(11);

	/**
	 * This holds the numeric type ID. It is given as an int and stored as a long, and becomes the
	 * row's document type ID.
	 */
	private long value;

	private CompanyDocumentTypeEnum(int value) {
		this.setValue(value);
	}

	public long getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Every constant must have an entry in all three maps. A constant missing from one would get a
	 * null name, initials or title.
	 */
	public static void populateCompanyDocumentTypes(Context context) {

		CompanyDocumentTypeDao typeDao = ModelFactory.getInstance(context)
				.getDaoSession().getCompanyDocumentTypeDao();

		HashMap<CompanyDocumentTypeEnum, String> typeNames = new HashMap<CompanyDocumentTypeEnum, String>();
		typeNames.put(CLIENT_INVOICE, "ClientInvoice");
		typeNames.put(CLIENT_WARRANTY, "ClientWarranty");
		typeNames.put(CLIENT_BULK_INVOICE, "ClientBulkInvoice");
		typeNames.put(CLIENT_BULK_WARRANTY, "ClientBulkWarranty");
		typeNames.put(SUB_INVOICE, "SubInvoice");
		typeNames.put(SUB_WARRANTY, "SubWarranty");
		typeNames.put(EXTERNAL_CLIENT_INVOICE, "ExternalClientInvoice");
		typeNames.put(EXTERNAL_BULK_INVOICE, "ExternalBulkInvoice");
		typeNames.put(EXTERNAL_SUB_INVOICE, "ExternalSubInvoice");
        typeNames.put(SERVICE_REPORT, "ServiceReport");
        typeNames.put(QUOTE, "Quote");

		HashMap<CompanyDocumentTypeEnum, String> initialsHM = new HashMap<CompanyDocumentTypeEnum, String>();
		// An empty string is used for types with no prefix: the plain client invoice and all
		// external types.
		initialsHM.put(CLIENT_INVOICE, "");
		initialsHM.put(CLIENT_WARRANTY, "W");
		initialsHM.put(CLIENT_BULK_INVOICE, "B");
		initialsHM.put(CLIENT_BULK_WARRANTY, "BW");
		initialsHM.put(SUB_INVOICE, "SUB");
		initialsHM.put(SUB_WARRANTY, "SUBW");
		initialsHM.put(EXTERNAL_CLIENT_INVOICE, "");
		initialsHM.put(EXTERNAL_BULK_INVOICE, "");
		initialsHM.put(EXTERNAL_SUB_INVOICE, "");
        initialsHM.put(SERVICE_REPORT, "SR");
        initialsHM.put(QUOTE, "QT");

		HashMap<CompanyDocumentTypeEnum, String> titleHM = new HashMap<CompanyDocumentTypeEnum, String>();
		titleHM.put(CLIENT_INVOICE, "Invoice");
		titleHM.put(CLIENT_WARRANTY, "Warranty Card");
		titleHM.put(CLIENT_BULK_INVOICE, "Invoice");
		titleHM.put(CLIENT_BULK_WARRANTY, "Warranty Card");
		titleHM.put(SUB_INVOICE, "Invoice");
		titleHM.put(SUB_WARRANTY, "Warranty Card");
		titleHM.put(EXTERNAL_CLIENT_INVOICE, "");
		titleHM.put(EXTERNAL_BULK_INVOICE, "");
		titleHM.put(EXTERNAL_SUB_INVOICE, "");
        titleHM.put(SERVICE_REPORT, "Service Report");
        titleHM.put(QUOTE, "Quote");

		// insertOrReplace writes a row for each constant, replacing any existing row with the same
		// key. This lets the method run again without creating duplicates.
		for (CompanyDocumentTypeEnum e : CompanyDocumentTypeEnum.values()) {
			CompanyDocumentType newType = new CompanyDocumentType();
			newType.setDocumentTypeID(e.getValue());
			newType.setTypeName(typeNames.get(e));
			newType.setTypeInitials(initialsHM.get(e));
			newType.setTypeTitle(titleHM.get(e));

			typeDao.insertOrReplace(newType);
		}
	}
}
