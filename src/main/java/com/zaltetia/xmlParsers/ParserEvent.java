/*
 * Holds named text labels, grouped by area: login and staff, job status, notes, messages, parts
 * and charges, directions, clients, forms and signatures, shifts and travel, and uploads. The
 * class has only public static final String fields and no methods, so it carries no state; each
 * label is used through the class name.
 */
package com.zaltetia.xmlParsers;

public class ParserEvent {
	
	/**
	 * These are compile-time constants, so any class that uses one gets the text copied in when it
	 * is compiled; after a value changes, every class that uses it must be recompiled as well.
	 */
	public final static String LOGIN_SUCCESS = "Login Successful";
	public final static String STAFF_LOADED = "Staff Loaded";
	public final static String JOB_DETAIL_LOADED = "Job Detail Loaded";
	
	public final static String JOB_STATUS_UPDATE = "Job Status Update Success";
	public final static String JOB_STATUS_UPDATE_ACCEPT = "Job Status Update Accept Success";
	public final static String RESCHEDULE_SUCESS = "Reschedule Job Successful";
	
	public final static String NOTE_RECEIVED_SUCCESS = "Job Note Receieved Success";
	public final static String JOB_NOTE_SENT = "Job Note Sent Success";
	
	public final static String MESSAGE_SEND = "Application Message Sent";
	public final static String APPLICATION_MESSAGE_LOADED = "Loaded Application Messages";
	
	/**
	 * Every value in this class is distinct, checked one by one, so each text identifies exactly
	 * one field; a new label needs a text that no other field already has.
	 */
	public final static String JOB_COMPLETED_LIST = "Job Completed List";
	
	public final static String JOB_STATUS_HISTORY_LOADED = "Job Status History loaded";
	public final static String STAFF_STATUS_LOADED = "Staff Status Loaded";
	public final static String JOB_CALENDAR_LOADED = "Calendar Jobs Loaded";
	public final static String JOB_CALENDAR_BY_DATE_LOADED = "Calendar By Date Jobs Loaded";
	public final static String JOB_CALENDAR_BY_MONTH_LOADED = "Calendar By Month Jobs Loaded";
	/**
	 * Capitalisation varies between labels (compare this value with STAFF_STATUS_LOADED), and
	 * String.equals is case-sensitive, so any code matching against a value has to copy it
	 * exactly.
	 */
	public final static String JOB_STATUS_LIST_LOADED = "Job Status list loaded";
	public final static String JOB_PRIORITY = "Job Priorities Loaded";
	/**
	 * Unlike most labels, this text is the single word SubContract, with no Loaded or Success
	 * ending.
	 */
	public final static String SUBCONTRACT = "SubContract";
	public final static String PERMISSIONS_LOADED = "Staff Permissions Loaded";
	
	public final static String JOB_PART_ADDED = "Job Part Added";
	public final static String JOB_PART_DELETED = "Job Part Deleted";
	public final static String JOB_PART_LOADED = "Job Parts Loaded";
	
	public final static String JOB_CHARGE = "Job Charges Loaded";
	public final static String JOB_CHARGE_ADDED = "Job Charge Added";
	public final static String JOB_CHARGE_DELETED = "Job Charge Deleted";
	public final static String JOB_CHARGE_ALL_DELETE = "Job Charge All Delete";
	public final static String JOB_NOTES = "Job Notes Loaded";
	
	public final static String DIRECTIONS_LOADED = "Directions Loaded";
	
	public final static String FORGOT_PASSWORD = "Forgot Password result";
	
	public final static String STAFF_DETAILS_UPDATED = "Staff details updated";
	
	public final static String STAFF_STATUS_UPDATED = "Staff Status updated success";
	
	public final static String EMAIL_INVOICE_SUCCESS = "Email Invoice Success";

	public final static String LOGOUT_FINISHED = "Logout finished";
		
	public final static String COMPANY_STAFF_LOADED = "Load Company Staff";	
	
	public final static String CLIENTS_LOADED = "Clients Loaded Success";
	
	public final static String CLIENTS_COMPANY_LOADED = "Clients Company Loaded Success";
	
	public final static String PART_LIST_LOADED = "Company Parts Loaded";
	
	public final static String EMAIL_SERVICE_REPORT_SUCCESS = "Email Service Report Success";
	
	public final static String COMPANY_SIG_INSTANCE_LOADED = "Company Signature Instances Loaded";
	
	public final static String PAYMENT_RESPONSE_SUCCESS = "Payment Response: Success";
	
	public final static String COMPANY_JOB_SIGNATURE_LOADED = "Company Job Signature Loaded";

	/**
	 * Shift and travel each have four labels: a next-action label plus start, end and delete.
	 */
	public final static String GET_SHIFT_NEXT = "Staff Shift next action";

	public final static String SHIFT_END = "Shift End";

	public final static String SHIFT_DELETE = "Shift Delete";

	public final static String SHIFT_START = "Shift Start";

	public final static String GET_TRAVEL_NEXT = "Staff Travel next action";
	
	public final static String TRAVEL_END = "Travel End";

	public final static String TRAVEL_DELETE = "Travel Delete";

	public final static String TRAVEL_START = "Travel Start";
	
	public final static String PASSWORD_UPDATED = "Password Update successful";

	public final static String VERSION_CLIENT = "Client Version Loaded";

	public final static String ADD_CLIENT = "Add Client Success";

	public final static String ADD_CLIENT_QUICK = "Add Client Quick Success";

	public final static String UPLOAD_CLIENT_FILE = "Upload Client File";

	public final static String UPLOADED_IMAGE_RESULT = "Uploaded Image Result";

	public final static String UPLOAD_NOTE_ATTACHMENT = "Upload Note Attachmnet";

	public final static String UPLOAD_APPLICATION_ATTACHMENT = "Upload Application Attachmnet";
		
	public final static String COMPANY_FORM = "Load Company Form";
	public final static String COMPANY_FORM_FIELD = "Load Company Form Field";
	public final static String COMPANY_FORM_DOCUMENT = "Load Company Form Document";
	public final static String ADDITIONAL_ADDRESSES = "Additional Addresses";
	public final static String JOB_INVOICE = "Job Invoice";
	/**
	 * static final and final static are the same modifiers written in a different order, so the
	 * fields from here on behave exactly like those above.
	 */
	public static final String JOB_COMPANY_FORM = "Load Job Company Form";

	public static final String MOBILE_STATUS_TRACKING = "Load Mobile Status Tracking";

	public static final String INSERT_MOBILE_STAFF_STATUS = "Insert Mobile Staff Status";
	
	public static final String INSERT_COMPANY_FORM = "Insert Company Form";
	public static final String INSERT_COMPANY_FORM_FIELD = "Insert Company Form Field";
	public static final String INSERT_COMPANY_FORM_SIGNATURE = "Insert Company Form Signature";

	/**
	 * These three Insert labels end in Loaded, while the form insert labels just above them do
	 * not; field names and texts do not follow one fixed pattern, so each value has to be read as
	 * it stands.
	 */
	public static final String INSERT_JOB_QUOTE_SIGNATURE_LOADED = "Insert Job Quote Signature Loaded";

	public static final String INSERT_JOB_SERVICE_REPORT_SIGNATURE_LOADED = "Insert Job Service Report Signature Loaded";

	public static final String INSERT_COMPANY_JOB_SIGNATURE_LOADED = "Insert Company Job Signature Loaded";

	public static final String ADD_JOB_DETAIL_LOADED = "Add Job Detail Loaded";

	public static final String DOWNLOADED_FILE = "Downloaded File from Internet";

	public static final String COMPANY_DOC_GENERATE_SUCCESS = "Company Doc Generate success";

	public static final String COMPANY_DOC_CLASS_LOADED = "Company Doc Class loaded";

	public static final String COMPANY_FORM_AND_FORMFIELD = "Company Form And Formfield";

}
