/*
 * Defines string codes for the kinds of image and attachment the app handles, grouped under the
 * comments above them. isSignature tells whether a code is one of the signature kinds, and
 * getImageTypeOfDocument picks the signature code for a company document from its document type.
 */
package com.zaltetia.utils;

import com.zaltetia.model.CompanyDocumentInstance;

public class ImageTypeEnum {

    // Job Attachement Photos
    public static final String IMG_JOB_IMAGE = "1";

    // Job Signature
    public static final String IMG_SIGNATURE = "2";

    // Job Completed Signature
    public static final String IMG_COMPLETED_SIGNATURE = "3";

    // Company Actions Signature Image
    public static final String IMG_COMPANY_SIGNATURE_IMAGE = "5";
    /**
     * These job company signature codes are not among the codes isSignature accepts.
     */
    public static final String JOB_COMPANY_SIGNATURE_ASSIGN = "11";
    public static final String JOB_COMPANY_SIGNATURE_STARTED = "12";
    public static final String JOB_COMPANY_SIGNATURE_COMPLETED = "13";
    public static final String JOB_COMPANY_SIGNATURE_ONHOLD = "14";
    public static final String JOB_COMPANY_SIGNATURE_INPROGRESS = "15";
    public static final String JOB_COMPANY_SIGNATURE_ACCEPTED = "16";
    public static final String JOB_COMPANY_SIGNATURE_CANCELLEDBYMOBILE = "17";
    public static final String JOB_COMPANY_SIGNATURE_RESCHEDULED = "18";
    public static final String JOB_COMPANY_SIGNATURE_FORM = "19";

    // Service Report Image
    public static final String IMG_SERVICE_REPORT_IMAGE = "6";

    // Company Signature Image
    public static final String IMG_COMPANY_SIGNATURE = "4";


    // Service Report Signature Image
    public static final String IMG_SERVICE_REPORT_SIGNATURE = "7";

      // Quote Image
    public static final String IMG_QUOTE_IMAGE  = "8";

    public static final String IMG_QUOTE_SIGNATURE  = "9";

    public static final String JOB_DOCUMENT_COMPANY_LOGO  = "10";
    public static final String APPLICATION_MESSAGE_ATTACHMENT = "46";
    public static final String JOB_NOTE_ATTACHMENT = "45";


    /**
     * Accepts codes 2, 3, 4, 7 and 9. IMG_COMPANY_SIGNATURE_IMAGE and the job company signature
     * codes return false, and a null param throws NullPointerException.
     */
    public static boolean  isSignature(String param)
	{
		if(param.equals(IMG_SIGNATURE) || param.equals(IMG_COMPANY_SIGNATURE) ||param.equals(IMG_QUOTE_SIGNATURE) ||
				param.equals(IMG_SERVICE_REPORT_SIGNATURE) || param.equals(IMG_COMPLETED_SIGNATURE))
				return true;
	  return false;
	}

	
	  public static String getImageTypeOfDocument(CompanyDocumentInstance documentInstance)
	  {
		 // A quote document yields the quote signature code 9, a service report yields the service
		 // report signature code 7, and any other type yields the completed signature code 3. A
		 // null type ID throws NullPointerException at the first equals call.
		 Long typeID =  documentInstance.getDocumentClass().getDocumentTypeID();
		 if(typeID.equals(Long.valueOf(CompanyDocumentTypeEnum.QUOTE.getValue())))
		 {
			 return IMG_QUOTE_SIGNATURE;
		 }
		 else if(typeID.equals(Long.valueOf(CompanyDocumentTypeEnum.SERVICE_REPORT.getValue())))
		 {
			 return IMG_SERVICE_REPORT_SIGNATURE;
		 }
		 return ImageTypeEnum.IMG_COMPLETED_SIGNATURE;
	  }
	
	
	
}
