/*
 * Lets the logged-in staff member view and edit their name, surname, email and phone, and change
 * their password. onCreate fills the fields from the Staff that ModelFactory reports as logged in,
 * and locks editing when that staff lacks the edit-profile permission. Submit copies the field
 * text back into that Staff and sends it to the server when online, where SettingsLoadResponder
 * re-enables the button on reply; offline, it passes the Staff to the offline updater. A password
 * change runs through a confirm dialog, then an entry dialog with two fields, then a match check,
 * before the new password is sent online or stored offline.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineUpdateStaffInformation;
import com.zaltetia.offline.OfflineUpdateStaffPasswordBy;
import com.zaltetia.servercomm.CommSendPasswordChange;
import com.zaltetia.servercomm.CommSendStaffDetail;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.PermissionsEnum;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffUtil;

public class SettingsUserActivity extends SherlockActivity {

	/**
	 * Shared by onCreate, which fills them, and submitListener, which reads them back on submit.
	 */
	EditText nameTv, surnameTv, emailTv, phoneTv;
	/**
	 * Kept as a field because submit disables it, and both SettingsLoadResponder and the offline
	 * branch must re-enable it afterwards.
	 */
	Button submitBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_user);
		
		nameTv = (EditText) findViewById(R.id.settingsUserFirstName);
		surnameTv = (EditText) findViewById(R.id.settingsUserLastName);
		emailTv = (EditText) findViewById(R.id.settingsUserEmail);
		phoneTv = (EditText) findViewById(R.id.settingsUserPhone);
		
		// The form starts with the values of whichever Staff ModelFactory returns as logged in.
		Staff cs = ModelFactory.getInstance(this).getStaffLoggedIn();
		nameTv.setText(cs.getFirstName());
		surnameTv.setText(cs.getLastName());
		emailTv.setText(cs.getEmail());
		phoneTv.setText(cs.getPhone());
		
		submitBtn = (Button) findViewById(R.id.settingsUserSubmit);
		Button passBtn = (Button) findViewById(R.id.settingsUserChangePass);
		
		submitBtn.setOnClickListener(new submitListener());
		passBtn.setOnClickListener(new changePassHandler());
		
		// check permissions
		boolean editProfilePermission = StaffUtil.hasPermission(cs, PermissionsEnum.PERMISSION_EDIT_PROFILE.getValue());
		// Without the permission, the fields still show their values but cannot take focus for
		// typing, and both buttons are hidden and unclickable, so neither click listener can run.
		if(!editProfilePermission){
			nameTv.setFocusable(false);
			surnameTv.setFocusable(false);
			emailTv.setFocusable(false);
			phoneTv.setFocusable(false);
			submitBtn.setVisibility(Button.GONE);
			submitBtn.setClickable(false);
			passBtn.setVisibility(Button.GONE);
			passBtn.setClickable(false);
		} 
		
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared each time it is prepared, so the single Back item is not added again
		// on every call.
		menu.clear();
		
		SubMenu myMenu = menu.addSubMenu("Back");
		MenuItem myMenuItem = myMenu.getItem();
		// The Back item routes to onBackPressed, so it gets the same slide-out animation as the
		// hardware back key.
		myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
		
		myMenuItem.setTitle("Back");
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Serves both server calls and branches on the event string: only "Staff details updated"
	 * re-enables submit, while the password event does nothing.
	 */
	private class SettingsLoadResponder implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event, Object val) {
			if(event.equals("Staff details updated")){
				submitBtn.setEnabled(true);
				submitBtn.setPressed(false);
			} else if (event.equals("Password Update successful")){

			}
		}
		
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onBackPressed();
			return false;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-out animation is set right after the activity is popped.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	private class submitListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Disabling and pressing the button blocks repeated submits until a server reply or
			// the offline save re-enables it.
			v.setEnabled(false);
			v.setPressed(true);
			
			// The edits are written into the Staff object that getStaffLoggedIn returns before
			// anything is sent.
			Staff cs = ModelFactory.getInstance(SettingsUserActivity.this).getStaffLoggedIn();
			cs.setFirstName(nameTv.getText().toString());
			cs.setLastName(surnameTv.getText().toString());
			cs.setMobileNumber(phoneTv.getText().toString());
			cs.setEmail(emailTv.getText().toString());
			
			Context context = SettingsUserActivity.this;
			// Online, the button stays disabled until the responder gets the details event.
			// Offline, constructing OfflineUpdateStaffInformation does the whole job and the
			// button is re-enabled at once.
			if(CustomApplication.isOnline(context)){
				new CommSendStaffDetail(SettingsUserActivity.this, cs, new SettingsLoadResponder()).exec()
					.makeStandardProgressBox("Updating Details...");
			} else {
				new OfflineUpdateStaffInformation(SettingsUserActivity.this, cs);
				submitBtn.setEnabled(true);
				submitBtn.setPressed(false);
			}
		}
		
		
		
	}

	/**
	 * Serves as the button's click listener, which asks for confirmation, and as a dialog
	 * listener, which is used by the mismatch dialog's Retry to reopen the entry dialog.
	 */
	private class changePassHandler implements View.OnClickListener, DialogInterface.OnClickListener{

		@Override
		public void onClick(View v) {
			AlertDialog.Builder alertB = new AlertDialog.Builder(SettingsUserActivity.this);
			alertB.setIcon(R.drawable.ic_menu_attachment);
			alertB.setCancelable(false);
			alertB.setTitle("Change Password");
			alertB.setMessage("Do you really want to change your password?");
			alertB.setPositiveButton("Confirm", new confirmDesire());
			alertB.setNegativeButton("Reject", new onCancelListener());
			alertB.show();
		}

		/**
		 * Set by createDiag and read by onSubmitPass; they belong to the handler instance that
		 * built the dialog.
		 */
		private TextView newTv, newCTv;
		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			createDiag();
		}
		
		private void createDiag(){
			AlertDialog.Builder alertB = new AlertDialog.Builder(SettingsUserActivity.this);
			alertB.setIcon(R.drawable.ic_menu_attachment);
			alertB.setCancelable(false);
			alertB.setTitle("Change Password");
			
			LinearLayout ll = (LinearLayout)SettingsUserActivity.this.getLayoutInflater().inflate(R.layout.dialog_settings_password, null);
			newTv = (TextView) ll.findViewById(R.id.diagPassNewTv);
			newCTv = (TextView) ll.findViewById(R.id.diagPassNewConfirmTv);
			alertB.setView(ll);
			alertB.setPositiveButton("Submit", new onSubmitPass());
			alertB.setNegativeButton("Cancel", new onCancelListener());
			alertB.show();
		}
		
		private class onSubmitPass implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface diag, int which) {
				String newP = newTv.getText().toString();
				String newPC = newCTv.getText().toString();
				// Nothing is sent on a mismatch: "abc" against "abd" shows the error dialog, whose
				// Retry opens a fresh, empty entry dialog through a new handler. Two identical
				// entries, including two empty ones, pass.
				if(!newP.equals(newPC)){
					AlertDialog.Builder alertB = new AlertDialog.Builder(SettingsUserActivity.this);
					alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
					alertB.setCancelable(false);
					alertB.setTitle("Input Error!");
					alertB.setMessage("Passwords did not match!");
					alertB.setPositiveButton("Retry", new changePassHandler());
					alertB.setNegativeButton("Cancel", new onCancelListener());
					alertB.show();
				} else {
					Context context = SettingsUserActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					// The online reply reaches SettingsLoadResponder, whose password branch takes
					// no action. Offline, constructing OfflineUpdateStaffPasswordBy does the whole
					// job.
					if(CustomApplication.isOnline(context)){
						new CommSendPasswordChange(context, loggedStaff, new SettingsLoadResponder(), newP).exec()
							.makeStandardProgressBox("Updating Password...");
					} else {
						new OfflineUpdateStaffPasswordBy(context, loggedStaff, newP);
					}
					diag.dismiss();
				}
			}
			
		}
		
		private class onCancelListener implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface diag, int which) {
				diag.dismiss();
			}
			
		}
		
		private class confirmDesire implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface diag, int which) {
				// Same effect as the outer dialog onClick: close the question and open the entry
				// dialog.
				diag.dismiss();
				createDiag();
			}
			
		}
		
	}

}
