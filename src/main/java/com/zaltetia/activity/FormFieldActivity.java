/*
 * Shows the input fields of one job form, collects the entered values and submits them, taking a
 * signature first when the form needs one. onCreate loads the job form and its job, and makeList
 * builds the field views inside the scroll view with a Submit button. The button's listener copies
 * the field views into map, then either opens the signature screen or calls sendFormField.
 * sendFormField sends each field value, either to the server or into offline storage, then opens
 * the job's next matching form, tracking its place with a counter kept in shared preferences.
 * flagFormField and flagFormSignature decide whether the callbacks in loadAllCompanyForm act;
 * those callbacks mark the form submitted and finish the screen with a result.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.CompanyForm;
import com.zaltetia.model.CompanyFormField;
import com.zaltetia.model.CompanyFormFieldDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.JobCompanyFormDao;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineInsertJobCompanyFormSignature;
import com.zaltetia.offline.OfflineSendCompanyFormField;
import com.zaltetia.servercomm.CommSendCompanyFormField;
import com.zaltetia.servercomm.CommSendCompanyFormSignature;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.formfield.EECurrency;
import com.zaltetia.utils.formfield.EECustomLinearLayout;
import com.zaltetia.utils.formfield.EEDate;
import com.zaltetia.utils.formfield.EEMemo;
import com.zaltetia.utils.formfield.EENumber;
import com.zaltetia.utils.formfield.EEText;
import com.zaltetia.utils.formfield.EEYesNo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormFieldActivity extends SherlockActivity {

	/**
	 * Request code of the signature screen, whose result is handled in onActivityResult.
	 */
	private static final int SIGNATURE_FORM = 600;

	/**
	 * Request code of the chained next-form screen. Its result is not handled as a signature.
	 */
	private static final int NEXT_FORM = 601;

	/**
	 * Field-to-view map taken from cll.getValues() when Submit is pressed; sendFormField reads it,
	 * so it must be filled before any path reaches sendFormField.
	 */
	private Map<CompanyFormField,View> map;
	/**
	 * The form record being filled in, loaded in onCreate and reloaded after it is marked
	 * submitted.
	 */
	private JobCompanyForm jobCompanyForm;
	private Job job;
	private List<CompanyFormField> checkList;
	/**
	 * Id of the signature image returned by the signature screen, or -1 when that extra is absent.
	 */
	private Long imageID;
	private EECustomLinearLayout cll;
	private ScrollView sv;

	/**
	 * Set once sendFormField has started sending every field; the "Insert Company Form Field"
	 * callback acts only while it is true and clears it at once, so only the first such callback
	 * finishes the screen.
	 */
	private boolean flagFormField; 
	/**
	 * Set when a signature comes back with RESULT_OK, letting the "Insert Company Form Signature"
	 * callback go on to send the fields.
	 */
	private boolean flagFormSignature;

	SharedPreferences mSharedPrefs;

	SharedPreferences.Editor mPrefsEditor;

	/**
	 * Index in newList of the form shown in the chain, saved under "counter" so a newly started
	 * instance reads it in onCreate.
	 */
	int mCounter;

	/**
	 * The job's forms whose status pairs with the job's status, rebuilt in each sendFormField
	 * call.
	 */
	private List<JobCompanyForm> newList;

	/**
	 * Job status handed in by the caller (or -1), passed back in the result intent.
	 */
	private Long signatureJobStatusID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		/** Restore preferences */
		mSharedPrefs = this.getSharedPreferences("xmlFile", Context.MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();
		mCounter = mSharedPrefs.getInt("counter", 0); 

		flagFormField = false;
		flagFormSignature = false;

		// A missing extra yields -1; the screen then goes back, and the return skips loading with
		// an invalid key.
		Long jobCompanyFormID = getIntent().getLongExtra("jobCompanyFormID", -1);
		if (jobCompanyFormID == -1) {
			this.onBackPressed();
			return;
		}

		signatureJobStatusID = getIntent().getLongExtra("signatureJobStatusID", -1);

		JobCompanyFormDao jobCompanyFormDao = ModelFactory.getInstance(this).getDaoSession().getJobCompanyFormDao();
		jobCompanyForm = jobCompanyFormDao.load(jobCompanyFormID);
		
		Log.w("jobCompanyFormID", jobCompanyFormID+"");

		JobDao jDao = ModelFactory.getInstance(this).getDaoSession().getJobDao();
		// The job is found through the form's job id; its id and status are read later for
		// signatures and chaining.
		job = jDao.load(jobCompanyForm.getJobID());

		sv = (ScrollView)findViewById(R.id.scrollView);
		
		makeList();


	}

	/**
	 * Opens SignatureActivity for this job, passing 19 as a Long image type; the result arrives in
	 * onActivityResult under SIGNATURE_FORM.
	 */
	private void takeSignature() {
		Intent intent = new Intent(this, SignatureActivity.class);
		intent.putExtra("jobID", job.getJobID());
		intent.putExtra("ImageTypeID",  Long.parseLong("19"));
		this.startActivityForResult(intent, SIGNATURE_FORM); 
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Only SIGNATURE_FORM results are handled, so returns from NEXT_FORM screens are ignored. With
	 * RESULT_OK, the online path sends the signature and its "Insert Company Form Signature"
	 * callback then calls sendFormField. The offline path stores the signature and calls
	 * sendFormField directly. Any other result code opens the signature screen again, so backing
	 * out of it shows it anew.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case(SIGNATURE_FORM):
			if (resultCode == RESULT_OK) {
				flagFormSignature = true;
				
				imageID = data.getLongExtra("jobImageID", -1);

				ModelFactory modelFactory = ModelFactory.getInstance();
				Staff loggedStaff = modelFactory.getStaffLoggedIn();

				if (CustomApplication.isOnline(this))
					new CommSendCompanyFormSignature(this, loggedStaff, new loadAllCompanyForm(), job, jobCompanyForm, imageID).exec().makeStandardProgressBox("Send Signature...");
				else {	
					// Only the constructor call matters here; the reference is never read.
					@SuppressWarnings("unused")
					OfflineInsertJobCompanyFormSignature whenOfflineInsert = new OfflineInsertJobCompanyFormSignature(this, loggedStaff, job, jobCompanyForm, imageID);
					if (flagFormSignature)
						sendFormField();
				}
			} else {
					takeSignature();
				}
		}
	}

	/**
	 * Builds the field views and Submit button for the given form id in the same way that makeList
	 * does for the loaded form.
	 */
	private void loadCompanyFormField(Long formId) {
		CompanyFormFieldDao companyFormFieldDao = ModelFactory.getInstance(this).getDaoSession().getCompanyFormFieldDao();
		checkList = companyFormFieldDao._queryCompanyForm_FormFields(formId);
		LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		cll = new EECustomLinearLayout(this, wrap);
		try 
		{
			cll.addViewList(checkList);
		} catch (EECustomLinearLayout.NotFoundInputType e) 
		{
			e.printStackTrace();
		}

		Button btn = new Button(this);
		btn.setText("Submit");
		btn.setOnClickListener(new sendButtonClickListener());
		cll.addView(btn);

		sv.addView(cll);
		this.setContentView(sv);

	}

	/**
	 * Online, the value goes out through CommSendCompanyFormField, whose callback finishes the
	 * screen once flagFormField is set. Offline, each call stores the value, then marks the form
	 * submitted, saves it, returns RESULT_OK and finishes.
	 */
	private void sendInsertCompanyFormField(CompanyFormField companyFormField, String enterValue) {

		ModelFactory modelFactory = ModelFactory.getInstance();
		Staff loggedStaff = modelFactory.getStaffLoggedIn();

		if (CustomApplication.isOnline(this))
			new CommSendCompanyFormField(this, loggedStaff, new loadAllCompanyForm(), job, jobCompanyForm, companyFormField, enterValue).exec();
		else {	
			@SuppressWarnings("unused")
			OfflineSendCompanyFormField whenOfflineInsertField = new OfflineSendCompanyFormField(this, loggedStaff, job, jobCompanyForm, companyFormField, enterValue);
			synchronized (FormFieldActivity.class) {
				
				flagFormField = false;
				JobCompanyFormDao companyFormDao = ModelFactory.getInstance(this).getDaoSession().getJobCompanyFormDao();
				jobCompanyForm.setFormIsSubmitted(true);
				companyFormDao.update(jobCompanyForm);
				
				// Reloads the row so the field holds the record as stored after the update.
				jobCompanyForm = companyFormDao.load(jobCompanyForm.getID());
				
				// The launching intent is reused as the result, carrying result=true and
				// signatureJobStatusID for the caller.
				Intent resultIntent = getIntent();		
				resultIntent.putExtra("result", true);
				resultIntent.putExtra("signatureJobStatusID", signatureJobStatusID);
				
				setResult(RESULT_OK, resultIntent);
				
				finish();
				this.onBackPressed();
			}
		}
	}

	/**
	 * Queries the field definitions of the loaded form and lets EECustomLinearLayout build one
	 * view per field. A NotFoundInputType thrown by addViewList is only printed, and the Submit
	 * button is still added.
	 */
	private void makeList() {

		CompanyFormFieldDao companyFormFieldDao = ModelFactory.getInstance(this).getDaoSession().getCompanyFormFieldDao();
		checkList = companyFormFieldDao._queryCompanyForm_FormFields(jobCompanyForm.getFormID());

		LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		cll = new EECustomLinearLayout(this, wrap);
		try 
		{
			cll.addViewList(checkList);
		} catch (EECustomLinearLayout.NotFoundInputType e) 
		{
			e.printStackTrace();
		}


		Button btn = new Button(this);
		btn.setText("Submit");
		btn.setOnClickListener(new sendButtonClickListener());
		cll.addView(btn);

		// Adding cll to the scroll view and then making the scroll view the content view replaces
		// the layout set in onCreate.
		sv.addView(cll);
		this.setContentView(sv);

	}

	/**
	 * Sends a value for each entry in map whose view is one of the six handled types; views of any
	 * other type are skipped.
	 */
	private void sendFormField(){

		StringBuilder sb = new StringBuilder(); 

		Set<CompanyFormField> set = map.keySet();

		for (CompanyFormField key:set)
		{
			synchronized (key) 
			{
				View vi = (View) map.get(key);

				if (vi instanceof EENumber)
				{
					EENumber num=(EENumber)vi;
					sb.append( num.getText()+" " );
					sendInsertCompanyFormField(key, num.getText().toString());
				}
				else if (vi instanceof EEText)
				{
					EEText txt=(EEText)vi;
					sb.append( txt.getText()+" " );
					sendInsertCompanyFormField(key, txt.getText().toString());
				}
				else if (vi instanceof EEMemo)
				{
					EEMemo mem=(EEMemo)vi;
					sb.append( mem.getText()+" " );
					sendInsertCompanyFormField(key, mem.getText().toString());
				}
				else if (vi instanceof EECurrency)
				{
					EECurrency cur=(EECurrency)vi;
					sb.append( cur.getText()+" " );
					sendInsertCompanyFormField(key, cur.getText().toString());
				}
				else if (vi instanceof EEDate)
				{
					EEDate dt=(EEDate)vi;
					sb.append( dt.getText()+" " );
					sendInsertCompanyFormField(key, dt.getText().toString());
				}
				else if (vi instanceof EEYesNo)
				{
					EEYesNo yn=(EEYesNo)vi;
					// A yes/no field sends the label of its checked radio button. With nothing
					// checked the id is -1, findViewById returns null, and an empty string is
					// sent.
					int radioButtonID = yn.getCheckedRadioButtonId(); 
					RadioButton radioButton = (RadioButton) yn.findViewById(radioButtonID); 
					String value =  (radioButton!= null ? radioButton.getText().toString():"")+"";
					sb.append( value );
					sendInsertCompanyFormField(key, value);
				}
			}                    

		}
		
		// Set after the loop has started every send; the online field callback completes the form
		// only when this is true.
		flagFormField = true;
		
		// collect the job's forms whose form status fits the job's current status
		newList = new ArrayList<JobCompanyForm>();
		// A form is kept when its FormJobStatusID and the job's status make one of the listed
		// pairs; for example, a form with status 7 is kept only while the job status is 5.
		List<JobCompanyForm> list = ModelFactory.getInstance(this).getJobCompanyFormByJobID(job.getJobID());

		for (int i = 0; i < list.size(); i++) {
			Long id = list.get(i).getFormJobStatusID();
			System.out.println("formjobstatus Id" + id);
			System.out.println("jobstatus Id" + job.getJobStatusID());

			if (id == 11L && job.getJobStatusID()==2L)
				newList.add(list.get(i));

			if (id == 10L && job.getJobStatusID()==2L)
				newList.add(list.get(i));

			if (id == 8L && job.getJobStatusID()==2L) 
				newList.add(list.get(i));

			if (id == 7L && job.getJobStatusID()==5L) 
				newList.add(list.get(i));

			if (id == 5L && job.getJobStatusID()==3L) 
				newList.add(list.get(i));				

			if (id == 2L && job.getJobStatusID()==2L) 
				newList.add(list.get(i));

			if (id == 3L && job.getJobStatusID()==8L)
				newList.add(list.get(i));

			if (id == 4L && job.getJobStatusID()==3L)
				newList.add(list.get(i));

		}
		
		System.out.println("EllisNew list  size" + newList.size());

		// While mCounter is below the last index, the form at mCounter+1 opens and the new counter
		// is committed first, so the new instance reads it in onCreate. Example: with 3 matching
		// forms, counter 0 opens index 1 and saves 1, counter 1 opens index 2, and counter 2
		// resets to 0. An empty list or a counter past the end also resets the counter.
		if (mCounter < newList.size()-1 && newList.size()!=0) {
			Intent intent = new Intent(this, FormFieldActivity.class);
			intent.putExtra("jobCompanyFormID", newList.get(mCounter+1).getID());
			mPrefsEditor.putInt("counter", mCounter = mCounter+1);
			mPrefsEditor.commit();
			System.out.println("My counter"+mCounter);
			// The next form gets the job's current status as its signatureJobStatusID.
			intent.putExtra("signatureJobStatusID", job.getJobStatusID());
			// Started with NEXT_FORM, whose result onActivityResult does not act on.
			this.startActivityForResult(intent, NEXT_FORM);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} 
		else {
			mCounter=0;
			mPrefsEditor.putInt("counter", mCounter);
			mPrefsEditor.commit();
			System.out.println("My counter son"+mCounter);
		}
	
	}

	/**
	 * Copies the field views into map first, because both the signature path and sendFormField
	 * read it later. A form flagged for signature shows a dialog that can't be cancelled, and its
	 * OK button opens the signature screen; values are then sent only after a signature returns.
	 * Otherwise they are sent at once.
	 */
	private class sendButtonClickListener implements View.OnClickListener {

		public void onClick(View v) {

			map = cll.getValues();

			CompanyForm companyForm = ModelFactory.getInstance(FormFieldActivity.this).getCompanyFormByFormID(jobCompanyForm.getFormID());

			if (companyForm.getIsSignature()) {

				AlertDialog.Builder alertB = new AlertDialog.Builder(FormFieldActivity.this);
				alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);

				alertB.setCancelable(false);
				alertB.setTitle("The form requires a signature");
				alertB.setMessage("Your form has not been submitted - please take a signature");
				alertB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss(); 			
						takeSignature();
					}
				});
				alertB.show();
			}
			else
				sendFormField();

		}
	} 
	
	/**
	 * clear drops the items of earlier calls so only one Back item shows, always in the action bar
	 * with its text.
	 */
	public boolean onPrepareOptionsMenu(Menu menu){

		menu.clear();

		SubMenu myMenuBack = menu.addSubMenu("Back");

		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler() );
		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return super.onPrepareOptionsMenu(menu);
	}


	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			return false;
		}
	}

	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			FormFieldActivity.this.onBackPressed();
			return false;
		}
	}


	/**
	 * Handles the events of the server calls started here by their event names; events with any
	 * other name are ignored.
	 */
	private class loadAllCompanyForm implements ServerCom.iAsyncTerminatorCallback {

		public void loadResponse (String event, Object response){

			if 	(event.equals("Load Company Form Field")){
				makeList();  
			} else if (event.equals("Insert Company Form Field")) {
				
				if (flagFormField) {
					synchronized (FormFieldActivity.class) {
						
						// Cleared before anything else, so later field callbacks skip this block.
						flagFormField = false;
						
						JobCompanyFormDao companyFormDao = ModelFactory.getInstance(FormFieldActivity.this).getDaoSession().getJobCompanyFormDao();
						jobCompanyForm.setFormIsSubmitted(true);
						companyFormDao.update(jobCompanyForm);
						
						jobCompanyForm = companyFormDao.load(jobCompanyForm.getID());
						
						Intent resultIntent = getIntent();		
						resultIntent.putExtra("result", true);
						resultIntent.putExtra("signatureJobStatusID", signatureJobStatusID);
						
						setResult(RESULT_OK, resultIntent);
						
						finish();
						FormFieldActivity.this.onBackPressed();
					}
				}
			}
			else if (event.equals("Insert Company Form Signature")) {
				if (flagFormSignature) {
					sendFormField();
				}
					
			}	

		}		
	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	/**
	 * Adds the right-push transition to every back navigation, including those from onCreate and
	 * the menu.
	 */
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
