/*
 * Shows one row per document class of a job's company, marks which rows have a finished document,
 * and runs the generate, download, sign, email and re-change steps for each. The job ID comes in
 * as an intent extra. On each resume the document classes and then the job status history are
 * fetched from the server if they are stale and the device is online, and the rows are then
 * rebuilt from the local database. Clicking an unfinished row compares time recorded in the status
 * history with time logged in job charges and offers to charge the gap. It then asks for a
 * comment, requests generation and downloads the file; if a signature is needed, the instance is
 * parked in toSignOnResume so the next resume opens SignatureActivity. Server replies return
 * through docListLoadResponder as event strings, and each string picks the next step.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.CompanyDocumentClass;
import com.zaltetia.model.CompanyDocumentInstance;
import com.zaltetia.model.CompanyDocumentInstanceDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobCharge;
import com.zaltetia.model.JobChargeDao;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommDownloadFile;
import com.zaltetia.servercomm.CommLoadCompanyDocList;
import com.zaltetia.servercomm.CommLoadCompanyDocumentInstance;
import com.zaltetia.servercomm.CommLoadJobStatusHistory;
import com.zaltetia.servercomm.CommSendInsertJobQuoteSignature;
import com.zaltetia.servercomm.CommSendInsertJobServiceReportSignature;
import com.zaltetia.servercomm.CommSendJobCharge;
import com.zaltetia.servercomm.CommSendServiceReport;
import com.zaltetia.utils.CompanyDocumentTypeEnum;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity which launches the list of Job instances of Company Document classes requiring logging
 */
public class ViewCompanyDocumentList extends SherlockActivity{

	/**
	 * Loaded in onCreate and loaded again by makeList; the click handlers read it later for IDs,
	 * staff rate and client.
	 */
	private Job job;
	/**
	 * -1 when the intent carries no "jobID" extra.
	 */
	private Long jobID;
	/**
	 * Written by every viewDocument constructor and by its Email button, and read by getEmail.
	 * makeList builds one viewDocument per complete row, so until Email is pressed this holds the
	 * most recently built one.
	 */
	CompanyDocumentInstance doc2;

	/**
	 * Set by the download callback, by takeSignatureForDoc and by the Sign button. onResume reads
	 * it to open the signature screen, and onActivityResult reads it to learn which instance was
	 * signed.
	 */
	private CompanyDocumentInstance toSignOnResume = null;
	
	/**
	 * Request code for SignatureActivity, matched again in onActivityResult.
	 */
	private int SIGNATURE_EVENT = 1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_company_documents);		
		if (CustomApplication.isOfflineGetMessage(this, true)) { } ;
		
		// getLongExtra returns the -1 default when the extra is absent, which the next check tests
		// for.
		jobID = this.getIntent().getLongExtra("jobID", -1);
		
		if (jobID == -1)
			this.onBackPressed();
		
        JobDao jDao = ModelFactory.getInstance(this).getDaoSession().getJobDao();
        job = jDao.load(jobID);
	}
	
	/**
	 * Non-forced form used by onResume and onActivityResult, so the document classes are fetched
	 * only when their stamp is stale.
	 */
	private void loadAllItems(){
		loadAllItems(false);
	}
	
	/**
	 * forceReload skips only the staleness test for document classes; checkJobStatusHistory still
	 * applies its own date test to the history.
	 */
	private void loadAllItems(boolean forceReload){
	
		if (forceReload || Util.dataOutOfDate(job.getCompany().getLoadedLastCompanyDocument())) {
			
			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
			
			if (CustomApplication.isOnline(this)) {
				// The reply "Company Doc Class loaded" calls checkJobStatusHistory, so the steps
				// run in order: classes, then history, then list.
				new CommLoadCompanyDocList(this, loggedStaff, new docListLoadResponder()).exec().makeStandardProgressBox("Loading Company Documents...");
			} else {
				// offline, continue with the cached document classes
				checkJobStatusHistory();
			}
		} else {
			// already done
			checkJobStatusHistory();
		}
	}
	
	private void downloadDocument(CompanyDocumentClass docClass) {
		// Picks the first instance of the job whose class ID matches; if there is none, nothing is
		// downloaded.
		List<CompanyDocumentInstance> documents = job.getDocumentInstances();
	
		for (CompanyDocumentInstance doc : documents) {
			if (doc.getDocumentClassID().equals(docClass.getDocumentClassID())) {
				Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
				// The instance is handed to the callback so that the returned file path is written
				// onto this same record.
				new CommDownloadFile(this, loggedStaff, new downloadedCompanyDocument(doc), doc.getReferenceURL(), true).exec().makeStandardProgressBox("Downloading document...");
				break;
			}
		}		
	}
	
	private void checkJobStatusHistory() {
		if (Util.dataOutOfDate(job.getLastLoadedJobStatusHistory())) {
			
			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
			
			if (CustomApplication.isOnline(this)) {
				// The reply "Job Status History loaded" calls makeList, which ends the load chain.
				new CommLoadJobStatusHistory(this, loggedStaff, new docListLoadResponder(), job).exec().makeStandardProgressBox("Loading job status history...");
			} else {
				// offline, show list anyway
				makeList();
			}
		} else {
			makeList();
		}
	} 
	
	private void makeList() {
		// need to remove all document instances so we aren't showing new records twice
		job.resetDocumentInstances();
		
        // Reloading after the reset makes getDocumentInstances read the instances again instead of
        // returning the cached list.
        JobDao jDao = ModelFactory.getInstance(this).getDaoSession().getJobDao();
        job = jDao.load(jobID);
        
		List<CompanyDocumentInstance> cdList = job.getDocumentInstances();
		List<CompanyDocumentClass> cdClassList = job.getCompany().getDocumentClasses();
			
		LinearLayout root = (LinearLayout) findViewById(R.id.rootLinear);
		// Rows are rebuilt from scratch on each call, so old rows must go first or they would be
		// duplicated.
		root.removeAllViews();
		
		LayoutInflater lf = this.getLayoutInflater();
		LinearLayout newSection;
		
		int i = 0;
		for (CompanyDocumentClass c : cdClassList) {
			newSection = (LinearLayout)lf.inflate(R.layout.company_document_row,null);
			
			// i is raised before the test, so the first row (i = 1), the third and so on are
			// shaded grey.
			i++;
			if (i % 2 == 1)
				newSection.setBackgroundColor(0xffdedede);
			
			((TextView)newSection.findViewById(R.id.companyDocumentDesc)).setText(c.getTitle());
			
			// If no instance matches this class, both flags stay false and d stays null.
			boolean sigTaken = false;
			boolean sigRequired = false;
			CompanyDocumentInstance d = null;
			
			// Only the first instance for the class counts, because of the break below.
			for (CompanyDocumentInstance di : cdList) {				
				if (di.getDocumentClassID().equals(c.getDocumentClassID())) {
					if (di.getReferenceURL() != null && (!c.getSignatureRequired() || di.getSignatureTaken())) // what if signature is required but ref text set?
						sigTaken = true;
					else
						sigTaken = false;
					
					// Marks a row whose class needs a signature that this instance has not yet
					// received.
					if (c.getSignatureRequired() && !di.getSignatureTaken())
						sigRequired = true;
					else
						sigRequired = false;
					
					d = di;
					
					break;
				}
			}
						
			((TextView)newSection.findViewById(R.id.companyDocumentDesc)).setTextColor(sigRequired ? 0xff0844ff : 0xff000000);
			((CheckBox)newSection.findViewById(R.id.hasCollectedCheckBox)).setChecked(sigTaken);
			
			// sigTaken can only become true inside a match, so d is non-null on this branch.
			if (sigTaken)
				newSection.setOnClickListener(new viewDocument(d, null));
			else {
				// When no instance exists, sigRequired is false, so the short-circuit keeps d from
				// being read. An instance that needs a signature but has no file yet goes back
				// through the generation flow.
				if (!sigRequired || d.getReferenceURL() == null)
					newSection.setOnClickListener(new checkNewDocumentTimes(c));
				else
					newSection.setOnClickListener(new viewOrSignaturePrompt(d));
			}
			
			root.addView(newSection);
		}		
	}

	/**
	 * Takes the class ID from doc2, so doc2 must point at the document the user chose. When
	 * offline, Send closes the dialog without sending anything.
	 */
	public void getEmail(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Email");


        final EditText input = new EditText(this);
        alert.setView(input);

         alert.setPositiveButton("Send", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
        	 
        	 Context context = ViewCompanyDocumentList.this;
         	Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
         	
         	if (CustomApplication.isOnline(context)) {
         		// The typed text is passed on exactly as entered, along with the job's client ID
         		// and the document class ID.
         		new CommSendServiceReport(ViewCompanyDocumentList.this, loggedStaff, new docListLoadResponder(),ViewCompanyDocumentList.this.job,input.getText().toString(),
         				ViewCompanyDocumentList.this.job.getClient().getClientID().toString(),
				doc2.getDocumentClass().getDocumentClassID().toString()).exec().makeStandardProgressBox("Sending service Report...");
         		
         	}
          }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            // Canceled.
          }
        });

        alert.show();
	}
	
	@Override
	 public boolean onPrepareOptionsMenu(Menu menu) {
	 	// Android calls this before each time the menu is shown, so clearing it first stops Back
	 	// and Refresh from piling up.
	 	menu.clear();
		com.actionbarsherlock.view.SubMenu myMenuBack = menu.addSubMenu("Back");

	    MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());		
		myMenuItemBack.setTitle( "Back" );
		myMenuItemBack.setTitleCondensed( "Back" );
		myMenuItemBack.setIcon( R.drawable.ic_menu_back );
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);	
		
		MenuItem refreshBtn = menu.add("Refresh");	    
		refreshBtn.setOnMenuItemClickListener(new clickRefreshHandler());	
		refreshBtn.setTitleCondensed("Refresh");
		refreshBtn.setIcon(R.drawable.ic_refresh);
		refreshBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			
		return super.onPrepareOptionsMenu(menu);
	}	

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the signature screen are handled here, and only when it reports
		// "result" true and an instance is waiting.
		if (requestCode == SIGNATURE_EVENT) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				if (data.getExtras().getBoolean("result") && this.toSignOnResume != null) {
					this.toSignOnResume.setSignatureTaken(true);
					// The signed flag is saved before the reload, so the rebuilt list shows the
					// row as done.
					this.toSignOnResume.update();
					
					this.loadAllItems();
					
					// Bundle.getLong returns 0 when the key is missing.
					Long jobImageID = data.getExtras().getLong("jobImageID");
					
					Log.w("View Company", "jobImageID " + jobImageID);
					Log.w("View Company", "jobDocumentID " + this.toSignOnResume.getDocumentClass().getDocumentType().getDocumentTypeID());
					Log.w("View Company", "jobID " + this.toSignOnResume.getJobID());
					
					long documentID = this.toSignOnResume.getDocumentClassID();
					
					Log.w("Document ID", "" + this.toSignOnResume.getDocumentClassID());
					
					// Only service report and quote types send the signature to the server; any
					// other type is marked signed only locally.
					if(this.toSignOnResume.getDocumentClass().getDocumentTypeID() == CompanyDocumentTypeEnum.SERVICE_REPORT.getValue())
						this.insertJobServiceReport(CompanyDocumentTypeEnum.SERVICE_REPORT.getValue(), documentID,
								jobImageID, job.getJobID());
					else if(this.toSignOnResume.getDocumentClass().getDocumentTypeID() == CompanyDocumentTypeEnum.QUOTE.getValue())
						this.insertJobServiceReport(CompanyDocumentTypeEnum.QUOTE.getValue(), documentID, 
								jobImageID, job.getJobID());
				}
			}
		}
		
		// Android delivers onActivityResult before onResume. Clearing the field here, for every
		// request code and result including cancel, keeps onResume from reopening the signature
		// screen for the same document.
		this.toSignOnResume = null;
	}
	
	public void onResume() {
		super.onResume();

		// Also runs on first start, so it builds the initial list.
		loadAllItems();

		// A non-null value here means the download callback asked for a signature, so the
		// signature screen is opened at once.
		if (this.toSignOnResume != null) {
			Toast.makeText(this, "Sign the document to accept it", Toast.LENGTH_SHORT).show();
			
			new takeSignatureForDoc(this.toSignOnResume).onClick(null, 0);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * Both menu handlers return false after acting.
	 */
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		public boolean onMenuItemClick(MenuItem item) {        				
			ViewCompanyDocumentList.this.onBackPressed();
			return false;
		}		  
	}
	
	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener {
		public boolean onMenuItemClick(MenuItem item) {        				
			ViewCompanyDocumentList.this.loadAllItems(true);
			return false;
		}		  
	}
	
	/**
	 * Positive button of the comment dialog. It asks the server to generate a document for the
	 * class, with the comment and the job.
	 */
	private class viewNewDocument implements DialogInterface.OnClickListener {

		private CompanyDocumentClass docClass;
		private EditText commentTv;
		
		public viewNewDocument(CompanyDocumentClass docClass, EditText commentTv) {
			this.docClass = docClass;
			this.commentTv = commentTv;
		}
				
		public void onClick(DialogInterface diag, int which) {
			
			// The text is read before dismiss, while the dialog still holds it.
			String commentText = commentTv.getText().toString();
			
			diag.dismiss();
			
			Context context = ViewCompanyDocumentList.this;
			
			Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
			
			// The responder carries docClass, so the "Company Doc Generate success" event can
			// start downloadDocument for the same class.
			new CommLoadCompanyDocumentInstance(ViewCompanyDocumentList.this, loggedStaff, new docListLoadResponder(docClass), docClass, commentText, job).exec().makeStandardProgressBox("Generating document...");
		}		
	}
	
	
	
	/**
	 * Serves both as a row click listener and as a button in viewOrSignaturePrompt. It offers
	 * Email or View and Print for a document that already has a file.
	 */
	private class viewDocument implements View.OnClickListener, DialogInterface.OnClickListener {

		private CompanyDocumentInstance doc;
		private DialogInterface diag;
		
		public viewDocument(CompanyDocumentInstance doc, DialogInterface diag) {
			this.doc = doc;
			ViewCompanyDocumentList.this.doc2 = doc;
			this.diag = diag;
		}
		
		/**
		 * Dismisses the dialog that called it, then runs the same path as a row click.
		 */
		public void onClick(DialogInterface diag, int which) {
			if (diag != null)
				diag.dismiss();
			
			this.onClick(null);
		}
		
		public void onClick(View v) {
			if (diag != null)
				diag.dismiss();
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
	    			ViewCompanyDocumentList.this);
	 
				// set title
				alertDialogBuilder.setTitle("");
	 
				// set dialog message
				alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Email",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
								// Other viewDocument objects may have overwritten doc2 since this
								// dialog opened, so it is set again before getEmail reads it.
								ViewCompanyDocumentList.this.doc2 = doc;
								getEmail();
							}
						  })
					.setNegativeButton("View and Print",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								// The reference URL is used as a local file path, which
								// downloadedCompanyDocument stores from the download result.
								File f = new File(doc.getReferenceURL());
								Util.openFileInContext(ViewCompanyDocumentList.this, f);
							}
						});
	 
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
			 
					// show it
					alertDialog.show();
		}
	}

	/**
	 * Download callback. It does not check the event; it casts val to the saved file path and
	 * stores it on the instance.
	 */
	private class downloadedCompanyDocument implements ServerCom.iAsyncTerminatorCallback {

		private CompanyDocumentInstance doc;
		
		public downloadedCompanyDocument(CompanyDocumentInstance doc) {
			this.doc = doc;
		}
		
		public void loadResponse(String event, Object val) {
			doc.setReferenceURL((String)val);
			
			doc.update();
			
			// Only classes that need a signature are parked for onResume; the others are finished
			// once the path is saved.
			if (doc.getDocumentClass().getSignatureRequired()) {
				// signature is taken when the activity resumes
				ViewCompanyDocumentList.this.toSignOnResume = doc;
			}
		}		
	}
	
	/**
	 * Returns a row to the no-document state so it can be generated again.
	 */
	private class reChangeListener implements View.OnClickListener, DialogInterface.OnClickListener {

		private CompanyDocumentInstance doc;
		private DialogInterface diag;
		
		public reChangeListener(CompanyDocumentInstance doc, DialogInterface diag) {
			this.doc = doc;
			this.diag = diag;
		}
		
		public void onClick(DialogInterface diag, int which) {
			if (diag != null)
				diag.dismiss();
			
			this.onClick(null);
		}
		
		public void onClick(View v) {
			Log.w("reChangeListener", "reChangeListener");
			if (diag != null)
				diag.dismiss();
			
			// Clears the URL and the signature flag, saves the instance, then deletes it. After
			// the delete, makeList finds no instance for the class, so the row's click leads into
			// checkNewDocumentTimes.
			doc.setReferenceURL(null);
			doc.setSignatureTaken(false);
			
			CompanyDocumentInstanceDao instDao = ModelFactory.getInstance(ViewCompanyDocumentList.this).getDaoSession().getCompanyDocumentInstanceDao();
			instDao.update(doc);
			instDao.delete(doc);
			ViewCompanyDocumentList.this.makeList();
		}
	}
	
	/**
	 * onResume also calls it directly with a null dialog, which is why the dismiss is guarded.
	 */
	private class takeSignatureForDoc implements DialogInterface.OnClickListener {

		private CompanyDocumentInstance doc;
		
		public takeSignatureForDoc(CompanyDocumentInstance doc) {
			this.doc = doc;
		}
		
		public void onClick(DialogInterface diag, int which) {
			if (diag != null)
				diag.dismiss();
			
			// Set again here so onActivityResult knows which instance the returned signature
			// belongs to.
			ViewCompanyDocumentList.this.toSignOnResume = doc;

			Intent intent = new Intent(ViewCompanyDocumentList.this, SignatureActivity.class);
			
			intent.putExtra("jobID", job.getJobID());
			intent.putExtra("companyDocumentInstanceID", this.doc.getDocumentInstanceID());
			
			ViewCompanyDocumentList.this.startActivityForResult(intent, SIGNATURE_EVENT);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);			
		}		
	}
	
	/**
	 * The type chooses the server call; any value other than service report or quote sends
	 * nothing.
	 */
	private void insertJobServiceReport(long type, long documentID, long imageID, long jobID) {
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();	
		
		if(type == CompanyDocumentTypeEnum.SERVICE_REPORT.getValue())
			new CommSendInsertJobServiceReportSignature(ViewCompanyDocumentList.this, loggedStaff, new insertJobServiceReportResponce(), 
					imageID, documentID, jobID).exec().makeStandardProgressBox("Save...");
		else if(type == CompanyDocumentTypeEnum.QUOTE.getValue())
			new CommSendInsertJobQuoteSignature(ViewCompanyDocumentList.this, loggedStaff, new insertJobServiceReportResponce(), 
					imageID, documentID, jobID).exec().makeStandardProgressBox("Save...");
	}
	
	private class insertJobServiceReportResponce implements ServerCom.iAsyncTerminatorCallback {

		
		public insertJobServiceReportResponce() {
		}
		
		/**
		 * Shows a toast only for the two known success events; other events are ignored.
		 */
		public void loadResponse(String event, Object val) {
			if (event.equals("Insert Job Service Report Signature Loaded")) {
				Toast.makeText(ViewCompanyDocumentList.this, "Insert Job Service Report Signature", Toast.LENGTH_SHORT).show();	
			}
			else if (event.equals("Insert Job Quote Signature Loaded")) {
				Toast.makeText(ViewCompanyDocumentList.this, "Insert Job Quote Signature", Toast.LENGTH_SHORT).show();	
			}
		}		
	}
	
	private class cancelDialog implements DialogInterface.OnClickListener {

		private CompanyDocumentClass c;
		
		public cancelDialog(CompanyDocumentClass c) {
			this.c = c;			
		}
		
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
		}
	}
	
	/**
	 * Click handler for rows that have a document waiting for a signature. It offers re-change,
	 * view, sign or cancel in one dialog.
	 */
	private class viewOrSignaturePrompt implements View.OnClickListener {
		private CompanyDocumentInstance doc;
		
		public viewOrSignaturePrompt(CompanyDocumentInstance doc) {
			this.doc = doc;
		}
		
		public void onClick(View v) {
			final Dialog b = new Dialog(ViewCompanyDocumentList.this);
			
			b.setTitle("Document Options");
			
			b.setContentView(ViewCompanyDocumentList.this.getLayoutInflater().inflate(R.layout.button_layout, null));
			
			((TextView)b.findViewById(R.id.documentMessageTV)).setText("Would you like to view the document, re-change or sign it?");			
	
			Button rechange = (Button)b.findViewById(R.id.documentRechangeBtn);
			// Passes the dialog b to the listeners so each can dismiss it when clicked.
			rechange.setOnClickListener(new reChangeListener(doc, b));
			
			Button view = (Button)b.findViewById(R.id.documentViewBtn);
			view.setOnClickListener(new viewDocument(doc, b));
			
			Button cancel = (Button)b.findViewById(R.id.documentCancelBtn);
			cancel.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					b.dismiss();
				}
			});
			
			Button sign = (Button)b.findViewById(R.id.documentSignBtn);
			sign.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if (b != null)
						b.dismiss();
					
					// Does the same as takeSignatureForDoc: parks the instance, then opens
					// SignatureActivity for a result.
					ViewCompanyDocumentList.this.toSignOnResume = doc;

					Intent intent = new Intent(ViewCompanyDocumentList.this, SignatureActivity.class);
					
					intent.putExtra("jobID", job.getJobID());
					intent.putExtra("companyDocumentInstanceID", doc.getDocumentInstanceID());
					
					ViewCompanyDocumentList.this.startActivityForResult(intent, SIGNATURE_EVENT);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);				}
			});
			
			b.show();			
		}		
	}
	
	private class dismissDialog implements DialogInterface.OnClickListener {

		
		public dismissDialog() {		
		}
		
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
		}
	}
	
	/**
	 * Asks for the comment to print on a new document. The EditText is handed to the next
	 * listener, which reads it when clicked.
	 */
	private class getNewDocumentComment implements DialogInterface.OnClickListener {
		
		private CompanyDocumentClass documentClass;
		
		public getNewDocumentComment(CompanyDocumentClass documentClass) {
			this.documentClass = documentClass;
		}
		
		public void onClick(DialogInterface diag, int which) {
			if (diag != null)
				diag.dismiss();
			
			AlertDialog.Builder commentAlert = new AlertDialog.Builder(ViewCompanyDocumentList.this);
			
			EditText commentTv = new EditText(ViewCompanyDocumentList.this);
			
			DialogInterface.OnClickListener responder = new viewNewDocument(documentClass, commentTv);
			commentAlert.setTitle("Document Comment");
			commentAlert.setMessage("Enter a comment to show on the document:");
			commentAlert.setView(commentTv);
			Log.w("Document Signature Req",""+documentClass.getSignatureRequired());
			// If a signature is needed, an explanation step comes before generation; otherwise
			// Next goes straight to viewNewDocument.
			if(documentClass.getSignatureRequired())
				commentAlert.setPositiveButton("Next", new showPopupMessage(documentClass, commentTv));
			else
				commentAlert.setPositiveButton("Next", responder);
			commentAlert.setNegativeButton("Cancel", new dismissDialog());
			
			commentAlert.create().show();
		}
	}
	
	/**
	 * Discard skips adding a charge and goes straight to the comment prompt.
	 */
	private class discardChargeDifferenceListener implements DialogInterface.OnClickListener {
		private CompanyDocumentClass docClass; 
		public discardChargeDifferenceListener(CompanyDocumentClass docClass) {
			this.docClass = docClass;
		}
		
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			
			new getNewDocumentComment(docClass).onClick(null, 0);
		}
	}
	
	/**
	 * hoursDifference arrives in the hours.minutes form built by checkNewDocumentTimes, e.g. 1.30
	 * for an hour and a half.
	 */
	private class addChargeDifferenceListener implements DialogInterface.OnClickListener {
		private Double hoursDifference; 
		private CompanyDocumentClass docClass;

		public addChargeDifferenceListener(CompanyDocumentClass docClass, Double hoursDifference) {
			this.docClass = docClass;
			this.hoursDifference = hoursDifference;
		}
		
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			
			// Starts from the charge count plus one, and the loop raises it before the first
			// check. With 5 charges, 7 is tried first, then 8 and so on until
			// DaoUtil.getJobChargeByID returns null.
			Long newID = ModelFactory.getInstance(ViewCompanyDocumentList.this).getDaoSession().getJobChargeDao().count() + 1;
			JobCharge jc = new JobCharge();
			
			do {
				newID++;
			} while (DaoUtil.getJobChargeByID(null, newID) != null);
			
			jc.setJobChargeID(newID);
			jc.setJobID(job.getJobID());
			jc.setJob(job);
			jc.setJobChargeDateTime(new Date());
			jc.setJobChargeHour(hoursDifference);
			// For example, 1.3 is formatted as "1.30" and split on the dot into "1" and "30",
			// giving the description "1h 30min".
			String hourStr = String.format(Locale.US, "%.2f", hoursDifference);
			Log.w("hoursDifference", hoursDifference+" "+hourStr);
			String[] strArray = hourStr.split("\\.");
			Log.w("strArray", ""+strArray.length);
			Log.w("strArray", ""+strArray);
			jc.setJobChargeDescription(strArray[0]+"h "+strArray[1]+"min");
			jc.setJobChargeHourlyRate(job.getStaff().getHourlyRate());
			jc.setIsOverTime(false);
			
			// The charge is inserted locally first. The server reply "Job Charge Added" reaches a
			// responder that carries docClass, which then opens the comment prompt.
			ModelFactory.getInstance(ViewCompanyDocumentList.this).getDaoSession().getJobChargeDao().insert(jc);
			
			Context context = ViewCompanyDocumentList.this;
			Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
			docListLoadResponder responder = new docListLoadResponder(docClass);
			new CommSendJobCharge(ViewCompanyDocumentList.this, loggedStaff, responder, jc).exec().makeStandardProgressBox("Adding job charge...");
		}
	}
	
	/**
	 * Click handler for rows without a finished document. It checks for unlogged work time before
	 * the document is generated.
	 */
	private class checkNewDocumentTimes implements DialogInterface.OnClickListener, View.OnClickListener {

		private CompanyDocumentClass docClass;
		
		public checkNewDocumentTimes(CompanyDocumentClass docClass) {
			this.docClass = docClass;
		}
		
		public void onClick(View v) {
			long timeDuration = JobStatusHistoryList.getTotalTimeDuration(job);
			
			Long minutesTotal = JobStatusHistoryList.getMinutesFromTimeDuration(timeDuration);
			Long hoursTotal = JobStatusHistoryList.getHoursFromTimeDuration(timeDuration);
			Long daysTotal = JobStatusHistoryList.getDaysFromTimeDuration(timeDuration);
			
			// Recorded time in minutes. For example, 0 days, 3 hours and 15 minutes give 195.
			double totalTimeRecorded = minutesTotal + (hoursTotal * 60) + (daysTotal * 24 * 60);
			
			QueryBuilder<JobCharge> qb = ModelFactory.getInstance(ViewCompanyDocumentList.this).getDaoSession().getJobChargeDao()
				.queryBuilder();
			// Only charges of this job are counted.
			qb.where(JobChargeDao.Properties.JobID.eq(job.getJobID()));
		
			List<JobCharge> jobCharges = qb.list();
			
			double loggedTotal = 0f;
			
			for (JobCharge p : jobCharges) {
				loggedTotal += p.getJobChargeHour();
				Log.w("Time Log Description",p.getJobChargeDescription());
				Log.w("Time Log Zaman : ",""+loggedTotal);
			}
			
			Log.w("Toplamm Zamanlar : "," Time Log : "+loggedTotal+" Toplam Status : "+totalTimeRecorded);
			// charge hours are stored as hours.minutes, e.g. 14.30
			int timeLogTotalHour = (int) loggedTotal;
			// For example, charges of 1.30 and 0.45 sum to 1.75, giving 1 hour and 75 minutes, so
			// 135 minutes in total.
			double timeLogTotalMin = (loggedTotal - timeLogTotalHour)*100;
			loggedTotal = (timeLogTotalHour*60) + timeLogTotalMin; 
			// Despite its name, this holds a difference in minutes: 195 - 135 = 60 in the example.
			Double hoursDifference = totalTimeRecorded - loggedTotal;
			// The minutes are rounded, then split into hours and leftover minutes: 60 becomes hour
			// 1 and min 0.
			int hour = (int) (Math.round(hoursDifference)/60);
			int min = (int) (Math.round(hoursDifference)%60);
			Log.w("HOURDIFF",""+hoursDifference+" totaltime "+totalTimeRecorded+" loggedtime "+loggedTotal);
			// Converted back to hours.minutes, so the example gives 1.00.
			hoursDifference = hour+min*0.01;
			Log.w("HOURDIFF Time",""+hoursDifference);
			// A zero or negative gap skips the prompt and goes straight to the comment prompt.
			if (hoursDifference > 0) {
				AlertDialog.Builder timeAlert = new AlertDialog.Builder(ViewCompanyDocumentList.this);
				String hourStr = "";
				String minStr = "";
				// Hours use two digits: 1 shows as "01 hr ", 3 as "03 hrs ". Minutes show only
				// when above zero, e.g. "05 min".
				if(hour>0) {
					if(hour==1)
						hourStr = String.format("%02d hr ", hour);
					else
						hourStr = String.format("%02d hrs ", hour);
				}
				
				if(min>0)
					minStr = String.format("%02d min", min);	

				timeAlert.setTitle("Time Difference");
				timeAlert.setMessage("There are "+ hourStr+minStr+" unrecorded hours of work, would you like to add these to the time log and charge for them now?");
				
				timeAlert.setPositiveButton("Add", new addChargeDifferenceListener(docClass, hoursDifference));
				timeAlert.setNegativeButton("Discard", new discardChargeDifferenceListener(docClass));
				
				timeAlert.create().show();
			} else {
				// show comment dialog
				new getNewDocumentComment(docClass).onClick(null, 0);
			}
		}
		
		/**
		 * Dialog form: dismisses the dialog, then runs the same check as a row click.
		 */
		public void onClick(DialogInterface dialog, int which) {
			if (dialog != null)
				dialog.dismiss();
			this.onClick(null);
		}
	}
	
	/**
	 * Shown before generation when the class needs a signature. It explains the steps, then its OK
	 * button runs viewNewDocument with the same class and comment field.
	 */
	private class showPopupMessage implements View.OnClickListener, DialogInterface.OnClickListener{

		private CompanyDocumentClass c;
		private EditText commentTv;
		
		public showPopupMessage(CompanyDocumentClass c, EditText commentTv) {
			this.c = c;
			this.commentTv = commentTv;
		}

		public void onClick(View v) {
			
			
		}
		
		public void onClick(DialogInterface dialog, int which) {
			if (dialog != null)
				dialog.dismiss();
			
			AlertDialog.Builder b = new AlertDialog.Builder(ViewCompanyDocumentList.this);
			
			DialogInterface.OnClickListener responder = new viewNewDocument(c, commentTv);
			
			b.setTitle("Document Options");
			b.setMessage("This document requires a signature, please press OK to review the document. Once the document is generated please press BACK button to access the signature capture screen.");
			b.setPositiveButton("OK", responder);
			
			b.create().show();
		}
	}
	
	/**
	 * Shared callback for server requests; the no-argument form leaves docClass null.
	 */
	private class docListLoadResponder implements ServerCom.iAsyncTerminatorCallback {
		
		private CompanyDocumentClass docClass;
		
		public docListLoadResponder(CompanyDocumentClass docClass) {
			this.docClass = docClass;
		}
		
		public docListLoadResponder() {
			
		}
		
		/**
		 * Each event string picks the next step, and events it does not match are ignored. The two
		 * that read docClass, generate success and charge added, are requested with responders
		 * built with a class.
		 */
		public void loadResponse(String event, Object val){
			if (event.equals("Company Doc Class loaded")) {
				checkJobStatusHistory();
			} 
			
			if (event.equals("Job Status History loaded")) {
				makeList();
			}
			
			if (event.equals("Company Doc Generate success")) {
				downloadDocument(docClass);
			}
			
			if (event.equals("Job Charge Added")) {
				// need to show comment prompt
				new getNewDocumentComment(docClass).onClick(null, 0);
			}
			
		}
	}
}
