/*
 * Base class for server response handlers. parseXML builds a DOM from the raw text and checks its
 * MessageCode. A rejected code shows a shared error dialog, dismisses the caller's loading dialog
 * and throws ParserExc. An accepted code builds the date format and hands the document to
 * parseResponse, which subclasses override. The getChild helpers read typed values by tag name for
 * those overrides. The staff and job fields, and the static alertDialog, are state shared with
 * subclasses and across all instances.
 */
package com.zaltetia.xmlParsers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.zaltetia.R;
import com.zaltetia.activity.LoginActivity;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.BaseComm;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.XMLParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class serverCommParser {

	/**
	 * Values of the response's MessageCode as handled in parseXML. Any other number matches no
	 * case and is treated like success.
	 */
	public static final int RESPONSE_RESULT_SUCCESS = 1;
	public static final int RESPONSE_RESULT_FAIL = 2;
	public static final int RESPONSE_RESULT_USERPASS_LENGTH = 3;
	public static final int RESPONSE_RESULT_USERPASS_INVALID = 4;
	public static final int RESPONSE_RESULT_ERROR = 5;
	public static final int RESPONSE_RESULT_JOB_CANCELED = 6;
	public static final int RESPONSE_RESULT_JOB_TAKEN = 7;
	public static final int RESPONSE_RESULT_SECURITY_KEY_INVALID = 8;
	public static final int RESPONSE_RESULT_MEMBERSHIP_OVERDUE = 9;

	protected Context context;

	/**
	 * Progress dialog handed in through setloadingAlert; cleanupCall dismisses it when a response
	 * is rejected.
	 */
	public DialogInterface loadingAlert = null;

	/**
	 * Timestamp pattern used by getChildDate; parseXML builds df from it with Locale.ENGLISH on
	 * every call.
	 */
	public static final String dateTemplate = "yyyy-MM-dd'T'HH:mm:ss";

	protected SimpleDateFormat df;

	/**
	 * Shared with subclasses: StaffParser fills it, and PermissionsParser reads its StaffID.
	 */
	public Staff staff = null;

	public Job job = null;

	/**
	 * Title used for every alert, and the message used for code 2; a subclass can change either
	 * before parseXML runs.
	 */
	protected String errorTitle = "Error!";

	protected String errorMessage = "The server rejected the data - please contact Fieldline Systems";

	public serverCommParser(Context context) {
		this(context,null);
	}

	public serverCommParser(Context context, ServerCom.ErrorHandler errorHandler) {
		this.context = context;
		this.errorHandler = errorHandler;
	}

	public void setloadingAlert(DialogInterface alert) {
		loadingAlert = alert;
	}

	/**
	 * The MessageCode check comes before df is built and parseResponse is called, so a rejected
	 * response never reaches the subclass. A response without MessageCode goes straight to
	 * parseResponse. For example, code 4 shows the invalid-credentials alert, dismisses
	 * loadingAlert and throws, while code 10 matches no case and is parsed normally.
	 */
	public final void parseXML(String xml) throws BaseComm.ParserExc{
		try{
			Document doc = XMLParser.getDocumentObject(xml);

			Element messageCodeEle = (Element) doc.getElementsByTagName("MessageCode").item(0);
			if(messageCodeEle != null){
				int code = Integer.parseInt(messageCodeEle.getTextContent());
				String alertMessage = null;
				String alertTitle = errorTitle;
				switch(code){
				case RESPONSE_RESULT_SUCCESS: 
					break;
				case RESPONSE_RESULT_FAIL:
					alertMessage = errorMessage; 
					break;
				case RESPONSE_RESULT_USERPASS_LENGTH: 
					alertMessage = "Username or Password field is missing";
					break;
				case RESPONSE_RESULT_USERPASS_INVALID:
					alertMessage = "Username or Password is invalid";
					break;
				case RESPONSE_RESULT_ERROR:
					// Runs the subclass hook first, then the caller's ErrorHandler if one was
					// given, then the generic alert below.
					handleServerError();
					alertMessage = "An unexpected error occurred, please try again.";
					if(errorHandler!=null) errorHandler.handleError();
					break;
				case RESPONSE_RESULT_JOB_CANCELED:
					alertMessage = "The job has been canceled";
					popView();
					break;
				case RESPONSE_RESULT_JOB_TAKEN:
					alertMessage = "The job has been taken by another user";
					popView();
					break;
				case RESPONSE_RESULT_SECURITY_KEY_INVALID:
					System.out.println("ticket invalid");
					logoutUser();
					// Code 8 skips both the alert and cleanupCall; it logs the user out and opens
					// the login screen instead.
					throw new BaseComm.ParserExc();
				case RESPONSE_RESULT_MEMBERSHIP_OVERDUE:
					alertMessage = "Your I-dispatch subscription is due for renewal, preventing your access to the system. Please advise your job dispatcher immediately.";
					break;
				}
				if(alertMessage!=null){
					System.out.println("Error: "+alertMessage);
					spawnGenericErrorPrompt(context, alertTitle, alertMessage);
					cleanupCall();
					throw new BaseComm.ParserExc();
				}
			}
			df = new SimpleDateFormat(dateTemplate, Locale.ENGLISH);
			parseResponse(doc);
		}catch(Exception e){
			e.printStackTrace();
			throw new BaseComm.ParserExc();
		}
	}

	/**
	 * The default body only prints a message. Overrides can use df and the getChild helpers,
	 * because parseXML sets df before calling this.
	 */
	public void parseResponse(Document doc) throws BaseComm.ParserExc {
		// meant to be overridden by subclasses
		System.out.println("Error: Abtract method parseResponse called");
	}

	/**
	 * Setting the field to null after dismissing makes repeated calls harmless.
	 */
	public void cleanupCall() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
            loadingAlert=null;
		}
	}
	
	/**
	 * Hook called for codes 6 and 7; the base version does nothing.
	 */
	public void popView() {
	}

	/**
	 * OK-button listener that clears the shared alertDialog before dismissing, so the next error
	 * can open a new dialog.
	 */
	private static class alertResponder implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface alertView, int which) {
			alertDialog = null;
			alertView.dismiss();			
		}
	}

	/**
	 * Single error dialog shared by all parsers; while it is non-null, later prompts are dropped.
	 */
	static public AlertDialog alertDialog=null;
	
	/**
	 * Builds the dialog inside a Runnable posted to the context's main looper, so it can be called
	 * from any thread. If a dialog is already showing, the new title and message are discarded.
	 * The return value is always null, so the dialog is reachable only through alertDialog.
	 */
	static public AlertDialog spawnGenericErrorPrompt(final Context context, final String title, final String alertMessage) {
		Handler refresh = new Handler(context.getMainLooper());  
		refresh.post(new Runnable() {
			public void run() {
				if (alertDialog == null) {
					AlertDialog.Builder b = new AlertDialog.Builder(context);
	
					b.setIcon(R.drawable.ic_dialog_alert_holo_light);
					b.setTitle(title).setMessage(alertMessage);
					b.setPositiveButton("OK", new alertResponder());
					alertDialog = b.create();
					alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// The identity check stops the dismissal of an older dialog from
							// clearing a newer one.
							if (alertDialog == dialog) alertDialog = null;
						}
					});
					alertDialog.show();
				}
			}
		});
		return null;
	}
	
	/**
	 * Optional callback passed to the constructor; parseXML calls it only for code 5.
	 */
	protected ServerCom.ErrorHandler errorHandler;
	
	public void handleError(){
		
	}

	/**
	 * Clears the session through ModelFactory, then starts LoginActivity on the main thread with
	 * securityKeyInvalid set to true.
	 */
	private void logoutUser() {
		ModelFactory.getInstance(context).logoutUser();
		Handler refresh = new Handler(context.getMainLooper());  
		refresh.post(new Runnable() {
			public void run() {
				Intent intent = new Intent(context,LoginActivity.class); 
				intent.putExtra("securityKeyInvalid"	, true);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Hook called for code 5 before the alert; the base version only prints an empty line.
	 */
	protected void handleServerError(){
		System.out.println();
	}
	
	/**
	 * getElementsByTagName searches all descendants, not just direct children, and the first match
	 * in document order is used. Returns null when there is no match.
	 */
	protected String getChildStr(Element parent, String name){
		NodeList nList = parent.getElementsByTagName(name);
		return (nList.getLength() > 0)
				? nList.item(0).getTextContent() : null;
	}

	/**
	 * Same lookup as getChildStr. A missing tag gives null; otherwise the text must parse, for
	 * example "12" gives 12L but "12.5" throws NumberFormatException.
	 */
	protected Long getChildLong(Element parent, String name){
		NodeList nList = parent.getElementsByTagName(name);
		return (nList.getLength() > 0)
				? Long.valueOf(Long.parseLong(nList.item(0).getTextContent())) : null;
	}

	/**
	 * Same lookup as getChildStr. A missing tag gives null, and text that is not a number throws
	 * NumberFormatException.
	 */
	protected Double getChildDouble(Element parent, String name){
		NodeList nList = parent.getElementsByTagName(name);
		return (nList.getLength() > 0)
				? Double.valueOf(Double.parseDouble(nList.item(0).getTextContent())) : null;
	}

	/**
	 * Same lookup as getChildStr. A missing tag gives null; text outside int range or not an
	 * integer throws NumberFormatException.
	 */
	protected Integer getChildInt(Element parent, String name){
		NodeList nList = parent.getElementsByTagName(name);
		return (nList.getLength() > 0)
				? Integer.valueOf(Integer.parseInt(nList.item(0).getTextContent())) : null;
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case; any other text, such as
	 * "1" or "yes", gives false.
	 */
	protected Boolean getChildBool(Element parent, String name){
		NodeList nList = parent.getElementsByTagName(name);
		return (nList.getLength() > 0)
				? Boolean.valueOf(Boolean.parseBoolean(nList.item(0).getTextContent())) : null;
	}

	/**
	 * Relies on df, which parseXML creates before parseResponse runs. Text that does not match
	 * dateTemplate takes the ParseException path and returns null.
	 */
	protected Date getChildDate(Element parent, String name){
		Date date = null;
		try {
			date = df.parse(getChildStr(parent, name));
		} catch (ParseException e) {			
		}
		return date;
	}
}
