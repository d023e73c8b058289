/*
 * Shows the login form, or goes straight to the calendar when a session already exists. With a
 * connection, CommLogin checks the credentials on the server and reports back through
 * loginCallback; without one, the first stored LoginRecord and its Staff row are checked locally.
 * After an online success, loginCallback runs a chain of server loads: each command gets the same
 * callback, and the event string it reports picks the next command until moveToCalendar ends the
 * chain. Remember-me state and saved credentials live in one shared preferences file. A single
 * static alertDialog is shared by all instances, so only one error prompt is on screen at a time.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.zaltetia.R;
import com.zaltetia.model.DaoSession;
import com.zaltetia.model.LoginRecord;
import com.zaltetia.model.LoginRecordDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffLog;
import com.zaltetia.offline.DontMessageInterface;
import com.zaltetia.offline.ServiceLayer;
import com.zaltetia.servercomm.CommLoadCompanyDocList;
import com.zaltetia.servercomm.CommLoadCompanyFormAndCompanyFormField;
import com.zaltetia.servercomm.CommLoadJobPriority;
import com.zaltetia.servercomm.CommLoadJobStatusList;
import com.zaltetia.servercomm.CommLoadMobileStatusTracking;
import com.zaltetia.servercomm.CommLoadPartList;
import com.zaltetia.servercomm.CommLoadShiftNext;
import com.zaltetia.servercomm.CommLoadStaffPermissions;
import com.zaltetia.servercomm.CommLoadStaffStatusList;
import com.zaltetia.servercomm.CommLoadSubContractor;
import com.zaltetia.servercomm.CommLoadTravelNext;
import com.zaltetia.servercomm.CommLogin;
import com.zaltetia.servercomm.CommSendForgotPassword;
import com.zaltetia.utils.CompanyDocumentTypeEnum;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.MobileTrackingSystem;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffStatusTypeEnum;
import com.zaltetia.utils.Util;
import com.zaltetia.utils.WebService;

import java.util.List;

/**
 * The login screen.
 */
public class LoginActivity extends Activity implements DontMessageInterface{
	/**
	 * Preferences file holding the remember-me flag and the saved username and password; onCreate
	 * reads it and updateSharedPreferences writes it.
	 */
	public final static String PREFERENCSE_FILE = "iDispatchPrefspv";

	/**
	 * Set again in each onCreate and read by the callbacks and by moveToCalendar.
	 */
	public static CustomApplication application;

	private EditText usernameTxt, passwordTxt;

	/**
	 * Static, so at most one prompt exists across instances; spawnGenericErrorPrompt builds a
	 * dialog only while this is null, and OK, dismissal or the owner's onDestroy set it back to
	 * null.
	 */
	public static AlertDialog alertDialog = null;
	
	/**
	 * Default title and text of the prompt shown when an offline login fails.
	 */
	public static String errorMessage = "Username or password is incorrect", errorTitle = "Authentication failed!";

	/**
	 * On create.
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModelFactory.getInstance(this);
		application = (CustomApplication) getApplication();

		try {
			// making sure push notifications are available on this device
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			String regId = GCMRegistrar.getRegistrationId(this);

			// An empty registration id means the device is not registered yet, so registration is
			// requested; otherwise the known id is stored on the application.
			if (regId.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			} else {
				application.setRegistrationID(regId);
			}
		} catch (UnsupportedOperationException e) {
			System.out.println("GCM not available");
		}

		// An existing session skips the form entirely.
		if (!ModelFactory.getInstance(this).isLoggedIn()) {
			// Set by the activity that sends the user back here after a rejected session, so the
			// reason is explained.
			if (getIntent().getBooleanExtra("securityKeyInvalid", false)) {
				Util.spawnAlert(this, "Session expired",
						"Your session has expired or is invalid. Please log in again.");
			}
			setContentView(R.layout.activity_login);
			usernameTxt = (EditText) findViewById(R.id.usernameTxt);
			passwordTxt = (EditText) findViewById(R.id.passwordTxt);

			Button forgotPassword = (Button) findViewById(R.id.btnForgotPassword);
			forgotPassword.setOnClickListener(new forgotPasswordHandler());

			CheckBox rememberMe = (CheckBox) findViewById(R.id.rememberDetails);
			rememberMe.setOnCheckedChangeListener(new rememberChangedListener());
			SharedPreferences settings = getSharedPreferences(PREFERENCSE_FILE,
					0);
			// Saved fields are restored only when remember-me was on at the last save.
			boolean wasChecked = settings.getBoolean("rememberMyDetails", false);
			rememberMe.setChecked(wasChecked);
			if (rememberMe.isChecked()) {
				usernameTxt.setText(settings.getString("usr", ""));
				passwordTxt.setText(settings.getString("pass", ""));
			}
		} else {
			moveToCalendar();
		}

	}

	/**
	 * On create options menu.
	 * 
	 * @param menu
	 *            the menu
	 * @return true, if successful
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items adds nothing to the options menu.
		return true;
	}

	/**
	 * On back pressed.
	 */
	@Override
	public void onBackPressed() {
		// do nothing when back is pressed.
	}

	@Override
	protected void onDestroy() {
		// Only a dialog owned by this activity is dismissed here; clearing the static field lets
		// the next prompt be created.
		if (alertDialog != null && alertDialog.getOwnerActivity() == this) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		super.onDestroy();
	}

	/**
	 * Update shared preferences.
	 * 
	 * @param checked
	 *            the checked
	 */
	private void updateSharedPreferences(boolean checked) {

		SharedPreferences settings = getSharedPreferences(PREFERENCSE_FILE, 0);
		SharedPreferences.Editor settingsEditor = settings.edit();
		settingsEditor.putBoolean("rememberMyDetails", checked);

		EditText ed = (EditText) findViewById(R.id.usernameTxt);
		// When checked is false, both strings are blanked, so unchecking remember-me erases the
		// saved credentials; when true, the current field contents are saved.
		settingsEditor.putString("usr", checked ? ed.getText().toString() : "");
		ed = (EditText) findViewById(R.id.passwordTxt);
		settingsEditor.putString("pass", checked ? ed.getText().toString() : "");
		// commit writes synchronously, so the values are stored before this method returns.
		settingsEditor.commit();
	}

	/** The remember change listener class. */
	private class rememberChangedListener implements
			CompoundButton.OnCheckedChangeListener {

		public rememberChangedListener() {
		}

		/**
		 * On checked changed.
		 * 
		 * @param buttonView
		 *            the button view
		 * @param isChecked
		 *            the is checked
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Only unchecking acts at once; a checked box is saved later, after the server accepts
			// the login in loginCallback.
			if (!isChecked) {
				LoginActivity.this.updateSharedPreferences(false);
			}
		}
	}

	/**
	 * Checks only the first LoginRecord, and only while it is not marked logged in. The user name
	 * match ignores case, but the password must match exactly. On success it marks the record
	 * logged in, clears logged-out offline data and opens the calendar. In every other case,
	 * including no record at all, it shows the generic error prompt.
	 */
	public void offlineAuthenticateLogin(String userName, String Password) {

		DaoSession ds = ModelFactory.getInstance(this).getDaoSession();
		LoginRecordDao log = ModelFactory.getInstance(this).getDaoSession()
				.getLoginRecordDao();
		List<LoginRecord> records = log.loadAll();
		LoginRecord loginRecord = records.isEmpty() ? null : records.get(0);

		if (loginRecord != null && !loginRecord.getIsLogin()) {
			Staff staffToLogOn = ds.getStaffDao().load(loginRecord.getStaffID());

			if (staffToLogOn.getUserName().equalsIgnoreCase(userName)
					&& staffToLogOn.getPassword().equals(Password)) {

				loginRecord.setIsLogin(true);
				log.update(loginRecord);

				ServiceLayer.getInstance(this).deleteLogOutOfflineData();

				moveToCalendar();

				return;
			}
		}

		spawnGenericErrorPrompt(this, errorTitle,errorMessage);

	}

	/**
	 * Posts dialog creation to the context's main looper, so it can be called from any thread. The
	 * dialog is built later, so the returned value is always null, and callers reach the dialog
	 * through alertDialog.
	 */
	public static AlertDialog spawnGenericErrorPrompt(
			final Context context, final String title,
			final String alertMessage) {
		new Handler(context.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				// A prompt already on screen wins; calls made while it is up are dropped, not
				// queued.
				if (alertDialog == null) {
					AlertDialog.Builder b = new AlertDialog.Builder(context);
					b.setIcon(R.drawable.ic_dialog_alert_holo_light);
					b.setTitle(title).setMessage(alertMessage);
					b.setPositiveButton("OK", new alertResponder());
					alertDialog = b.create();
					if (context instanceof Activity) {
						// The owner is recorded so that onDestroy can tell whether the dialog
						// belongs to the activity being destroyed.
						alertDialog.setOwnerActivity((Activity) context);
					}
					alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface d) {
							// Comparing with d stops the dismissal of an older dialog from
							// clearing a newer one that has replaced it.
							if (alertDialog == d) {
								alertDialog = null;
							}
						}
					});
					alertDialog.show();
				}
			}

		});

		return null;
	}

	private static class alertResponder implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface alertView, int which) {
			// The field is cleared before dismissing, so the dismiss listener finds no match and
			// does nothing.
			alertDialog = null;
			alertView.dismiss();
		}
	}

	/**
	 * Authenticate login.
	 * 
	 * @param v
	 *            the v
	 */
	public void authenticateLogin(View v) {
		// hide keyboard
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// The login button's enabled state, set by changeSubBtnState, gates both the online and
		// the offline path.
		if (findViewById(R.id.btnLogin).isEnabled()) {
			if (CustomApplication.isOnline(this) == true) {
				new CommLogin(this, new loginCallback(),
						usernameTxt.getText().toString(), passwordTxt.getText()
								.toString()).exec().makeStandardProgressBox(
						"Logging in...");
			} else {
				offlineAuthenticateLogin(usernameTxt.getText().toString(),
						passwordTxt.getText().toString());
			}
		}
	}

//	 changeSubBtnState
	 private void changeSubBtnState(boolean state) {
	 // Enables or disables the login button and its clickability together.
	 Button sub = (Button) findViewById(R.id.btnLogin);
	 sub.setEnabled(state);
	 sub.setClickable(state);
	 }

	/** The login callback class. */
	private final class loginCallback implements ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(String event, Object response) {
			Context context = LoginActivity.this;
			// Read once per event and passed to whichever command this event starts.
			Staff loggedStaff = ModelFactory.getInstance(context)
					.getStaffLoggedIn();

			// Each branch handles the event reported by the command the previous branch started.
			// The order is login, priorities, job status, subcontractors, company documents,
			// permissions, forms, parts, staff status and tracking, then shift and travel unless
			// they are skipped. An unrecognised event stops the chain silently.
			if (event.equals("Login Successful")) {
				application.setCurrentStaff((Staff) response);

				// Credentials are saved only after the server has accepted them.
				if (((CheckBox) LoginActivity.this
						.findViewById(R.id.rememberDetails)).isChecked()) {
					LoginActivity.this.updateSharedPreferences(true);
				}
				new CommLoadJobPriority(LoginActivity.this, loggedStaff, this)
						.exec().makeStandardProgressBox(
								"Loading possible priorities...");
			} else if (event.equals("Forgot Password result")) {
				// nothing

			}

			else if (event.equals("Job Priorities Loaded")) {
				new CommLoadJobStatusList(LoginActivity.this, loggedStaff, this)
						.exec().makeStandardProgressBox(
								"Loading possible job status options...");
			} else if (event.equals("Job Status list loaded")) {
				new CommLoadSubContractor(LoginActivity.this, loggedStaff, this)
						.exec().makeStandardProgressBox("Loading Staff...");
			} else if (event.equals("SubContract")) {
				new CommLoadCompanyDocList(LoginActivity.this, loggedStaff,
						this).exec().makeStandardProgressBox(
						"Loading Company Documents...");
			}

			else if (event.equals("Company Doc Class loaded")) {

				// Document types are filled from the list just loaded before permissions are
				// requested.
				CompanyDocumentTypeEnum.populateCompanyDocumentTypes(context);

				new CommLoadStaffPermissions(LoginActivity.this, loggedStaff,
						this).exec().makeStandardProgressBox(
						"Loading Permissions...");
			} else if (event.equals("Staff Permissions Loaded")) {
				// Unlike the other steps, this one is started without a progress box.
				new CommLoadCompanyFormAndCompanyFormField(
						LoginActivity.this, loggedStaff, this).exec();
			} else if (event.equals("Company Form And Formfield")) {
				new CommLoadPartList(LoginActivity.this, loggedStaff, this)
						.exec().makeStandardProgressBox("Loading Parts...");
			} else if (event.equals("Company Parts Loaded")) {
				new CommLoadStaffStatusList(LoginActivity.this, loggedStaff,
						this).exec()
						.makeStandardProgressBox("Loading staff status...");
			} else if (event.equals("Staff Status Loaded")) {
				new CommLoadMobileStatusTracking(LoginActivity.this,
						loggedStaff, this).exec().makeStandardProgressBox();
			} else if (event.equals("Load Mobile Status Tracking")) {
				// The response is turned into a string and parsed, so a non-numeric interval
				// throws NumberFormatException. The interval is stored on the staff row and used
				// to start tracking.
				loggedStaff.setIntervalType(Integer.parseInt("" + response));
				ModelFactory.getInstance(context).getDaoSession()
						.getStaffDao().update(loggedStaff);
				MobileTrackingSystem.getInstane(context, loggedStaff,
						StaffStatusTypeEnum.ONLINE.getValue(),
						Integer.parseInt("" + response)).startTracking();

				// When the staff log holds exactly one row, with id 1 and belonging to this staff,
				// the shift and travel loads are skipped. For example, count 1 with row 1 for
				// staff 7, and staff 7 logged in, goes to the calendar; a count of 2 loads the
				// next shift action.
				Long qq = ModelFactory.getInstance(context).getDaoSession()
						.getStaffLogDao().count();
				
				StaffLog staffLog = ModelFactory.getInstance(context).getDaoSession()
						.getStaffLogDao().load((long) 1);
					
				if (qq == 1 && staffLog != null
						&& staffLog.getStaffID().intValue() == loggedStaff.getStaffID().intValue()){
					// The same marker entry is added on both paths that end the chain.
					WebService.MethodNameList.add("No Method. Go to Calendar");
					moveToCalendar();
				} else {
					new CommLoadShiftNext(LoginActivity.this, loggedStaff, this)
					.exec().makeStandardProgressBox("Loading Shift actions...");
						
					
				}

			} else if (event.equals("Staff Shift next action")) {
				new CommLoadTravelNext(LoginActivity.this, loggedStaff, this)
						.exec().makeStandardProgressBox("Loading Travel actions...");
			} else if (event.equals("Staff Travel next action")) {
				WebService.MethodNameList.add("No Method. Go to Calendar");
				moveToCalendar();
			}
			
		}
	}

	/**
	 * Move to calendar view activity
	 */
	private void moveToCalendar() {
		// Active jobs are cached on the application before the calendar opens; finish takes login
		// off the back stack, and the transition is overridden after startActivity.
		application.setJobList(ModelFactory.getInstance(this).getAllActiveJobs(
				this));
		Intent intent = new Intent(this, CalendarView.class);
		intent.putExtra("queRefresh", true);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Ignores every event; the toast in emailSubmitListener is shown without waiting for any
	 * result.
	 */
	private final class forgotPasswordCallback implements
			ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(String event, Object response) {
		}

	}

	private class forgotPasswordHandler implements View.OnClickListener {

		EditText reasonTv;

		AlertDialog ad;

		@Override
		public void onClick(View v) {
			// A true result ends the click with no dialog.
			if (Util.popupIfNoInternet(LoginActivity.this)) {

			} else {
				AlertDialog.Builder alertB = new AlertDialog.Builder(LoginActivity.this);
				alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
				alertB.setCancelable(true);
				alertB.setTitle("Forgot Email Address");
				alertB
						.setMessage("Please enter your email address used for your account:");
				// A new field is made on each click and kept so emailSubmitListener can read the
				// entered address.
				reasonTv = new EditText(LoginActivity.this);
				alertB.setView(reasonTv);
				alertB.setPositiveButton("OK", new emailSubmitListener());
				alertB.setCancelable(true);
				alertB.setNegativeButton("Cancel", new cancelPressedListener());
				ad = alertB.show();
				// The keyboard is forced visible for entry and is hidden again on submit.
				ad.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			}
		}

		private class emailSubmitListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface inter, int id) {
				String name = reasonTv.getText().toString();

				ad.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

				// Sent with no staff and with a callback that ignores the result, so the toast
				// below appears whether or not the request succeeds.
				new CommSendForgotPassword(LoginActivity.this, null,
						new forgotPasswordCallback(), name).exec();
				

				Toast.makeText(LoginActivity.this, "Please check your email inbox", Toast.LENGTH_LONG).show();
			}
		}

		private class cancelPressedListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface inter, int id) {
				ad.cancel();
			}
		}

	}
}
