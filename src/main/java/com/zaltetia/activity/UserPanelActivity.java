/*
 * Drives the logged-in staff member's control panel: shift and travel toggles, a staff-status
 * spinner with an optional date-range dialog, account actions, and links to the client and job
 * screens. When online, onCreate starts server loads whose callbacks chain through
 * userPanelLoadResponse: staff details lead to loadShift, the shift answer to loadTravel, and the
 * travel answer to updateVisuals and populate, while a separate status-list load also ends in
 * populate. Offline, the same chain runs synchronously from the local StaffLog row with key 1 and
 * the stored staff and status tables. Every shift or travel change updates the inShift or inTravel
 * flag, sends a server request or queues an offline record, and mirrors the flag into that
 * StaffLog row so a later offline start can restore it.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.LoginRecord;
import com.zaltetia.model.LoginRecordDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffDao;
import com.zaltetia.model.StaffLog;
import com.zaltetia.model.StaffLogDao;
import com.zaltetia.model.StaffStatus;
import com.zaltetia.model.StaffStatusDao;
import com.zaltetia.model.StaffStatusWrapper;
import com.zaltetia.model.SubContractor;
import com.zaltetia.nav.navLog;
import com.zaltetia.offline.OfflineDeleteStaffShift;
import com.zaltetia.offline.OfflineDeleteStaffTravelling;
import com.zaltetia.offline.OfflineInsertStaffShiftEnd;
import com.zaltetia.offline.OfflineInsertStaffShiftStart;
import com.zaltetia.offline.OfflineInsertStaffTravellingEnd;
import com.zaltetia.offline.OfflineInsertStaffTravellingStart;
import com.zaltetia.offline.OfflineUpdateStaffStatusDate;
import com.zaltetia.servercomm.CommLoadDefaultValues;
import com.zaltetia.servercomm.CommLoadShiftNext;
import com.zaltetia.servercomm.CommLoadStaffByID;
import com.zaltetia.servercomm.CommLoadStaffStatusList;
import com.zaltetia.servercomm.CommLoadTravelNext;
import com.zaltetia.servercomm.CommLogout;
import com.zaltetia.servercomm.CommSendShiftCancel;
import com.zaltetia.servercomm.CommSendShiftEnd;
import com.zaltetia.servercomm.CommSendShiftStart;
import com.zaltetia.servercomm.CommSendStaffStatusDates;
import com.zaltetia.servercomm.CommSendTravelCancel;
import com.zaltetia.servercomm.CommSendTravelEnd;
import com.zaltetia.servercomm.CommSendTravelStart;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.MobileTrackingSystem;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.PermissionsEnum;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffStatusTypeEnum;
import com.zaltetia.utils.StaffUtil;
import com.zaltetia.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own spinner listener, so onItemSelected fires both for user picks and for
 * programmatic selections made by updateSpinner.
 */
public class UserPanelActivity extends Activity implements
		navLog.iLogNavResponder, AdapterView.OnItemSelectedListener {

	/**
	 * Set just before updateSpinner selects an item so the selection callback it triggers is
	 * swallowed instead of opening the status dialog; onItemSelected clears it again on the next
	 * callback.
	 */
	private boolean supressSelection = false;
	private static boolean loadedBefore = false;
	/**
	 * Year, month and day fields are shared by both date buttons in statusDateDialog and are reset
	 * to today on each click, so a picker always opens on the current date rather than the last
	 * one chosen.
	 */
	private int mDay;
	private int mMonth;
	private int mYear;
	/**
	 * The shift and travel flags are static, so their values carry over to any later instance of
	 * this activity until the load chain or a button press overwrites them.
	 */
	private static boolean inShift = false;
	private static boolean inTravel = false;
	private Staff loggedStaff;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_log);
		this.findViewById(R.id.logCancelShiftBtn).setOnClickListener(
				new handleEndShift());
		this.findViewById(R.id.logCancelTravelBtn).setOnClickListener(
				new handleEndTravel());
		this.findViewById(R.id.logStartShiftBtn).setOnClickListener(
				new handleStartShift());
		this.findViewById(R.id.logStartTravelBtn).setOnClickListener(
				new handleStartTravel());
		// Wires the navigation bar with this activity as its responder, which is why gotoCalender
		// is implemented below.
		navLog.spawn(this, this);
		
		loggedStaff = ModelFactory.getInstance(this)
				.getStaffLoggedIn();
		
			// Online, staff details are reloaded first and their callback starts loadShift;
			// offline, loadShift runs at once from local data.
			if (CustomApplication.isOnline(UserPanelActivity.this)==true) 
			{
				// Its callback, loadServiceResponse, acts on no event, so this load does not feed
				// the shift, travel or panel chain.
				new CommLoadDefaultValues(this, loggedStaff,
						new loadServiceResponse(), loggedStaff.getCompanyID()).exec().makeStandardProgressBox("Loading...");
				new CommLoadStaffByID(this, loggedStaff,
						new userPanelLoadResponse(), loggedStaff).exec().makeStandardProgressBox("Loading staff details...");
			} else {
				this.loadShift();
			}
			
			// This second check decides how populate is reached: through the "Staff Status Loaded"
			// callback when online, or directly offline, so populate can run twice in one launch
			// together with the call at the end of the shift/travel chain.
			if (CustomApplication.isOnline(UserPanelActivity.this)==true) 
			{
				new CommLoadStaffStatusList(this, loggedStaff,
						new userPanelLoadResponse()).exec().makeStandardProgressBox("Loading staff status...");
			} else {
				this.populate();
			}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	/**
	 * Works out whether the staff member is travelling, either by asking the server (the answer
	 * returns as "Staff Travel next action") or by reading the StaffLog row with key 1, and then
	 * refreshes the buttons and panel.
	 */
	private void loadTravel() {
		Staff s = ModelFactory.getInstance(UserPanelActivity.this)
				.getStaffLoggedIn();
		if(CustomApplication.isOnline(UserPanelActivity.this)==true)
		{
			new CommLoadTravelNext(this, s, new userPanelLoadResponse()).exec()
			.makeStandardProgressBox();
		}
		else
		{
			StaffLog tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao().load(1L);
			Log.w("StaffLog Travel",""+(tbl.getTravellingType()==null?"Null":tbl.getTravellingType()));
			
			// A null travelling flag in the stored row counts as not travelling, so a row that was
			// never written behaves like a finished trip.
			if(tbl.getTravellingType()==null || tbl.getTravellingType()==false)
				this.inTravel = false;
			else
				this.inTravel = true;
			this.updateVisuals();
			this.populate();
		}
		
		
	}


	/**
	 * First step of the shift/travel chain; it runs only when the staff member holds at least one
	 * of the four shift or travel permissions, otherwise nothing after it in the chain happens and
	 * the panel is filled only by the status-list path.
	 */
	private void loadShift() {
		Staff s = ModelFactory.getInstance(UserPanelActivity.this)
				.getStaffLoggedIn();

		// Load the shift buttons if the user has permission
		boolean ShowShiftTravelPanel = false;
		if (StaffUtil.hasPermission(s,
				PermissionsEnum.PERMISSION_START_SHIFT.getValue())
				|| StaffUtil.hasPermission(s,
						PermissionsEnum.PERMISSION_END_SHIFT.getValue())
				|| StaffUtil.hasPermission(s,
						PermissionsEnum.PERMISSION_START_TRAVEL.getValue())
				|| StaffUtil.hasPermission(s,
						PermissionsEnum.PERMISSION_END_TRAVEL.getValue()))
			ShowShiftTravelPanel = true;
		if (ShowShiftTravelPanel) {
			if(CustomApplication.isOnline(UserPanelActivity.this)==true)
			{
			// The server answer arrives as "Staff Shift next action" in userPanelLoadResponse,
			// which sets inShift and calls loadTravel, so shift state is always settled before
			// travel is loaded.
			new CommLoadShiftNext(this, s, new userPanelLoadResponse()).exec()
					.makeStandardProgressBox("Loading Shift actions...");
			}
			else
			{
				StaffLog tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao().load(1L);
				Log.w("StaffLog Shift",""+(tbl.getShiftType()==null?"Null":tbl.getShiftType()));
				// Null is treated as not in shift, matching the travel handling in loadTravel.
				if(tbl.getShiftType()==null || tbl.getShiftType()==false)
					this.inShift = false;
				else
					this.inShift = true;
				this.loadTravel();
			}
		}
	}

	/**
	 * Builds the whole panel from the stored logged-in staff record: hides sections the
	 * permissions do not allow, fills the user and company labels, loads the status spinner from
	 * the local status table, sets the offline-mode switch and attaches every click handler. It
	 * may run more than once per launch, so each step re-applies state rather than adding to it.
	 */
	private void populate() {
		Staff cs = ModelFactory.getInstance(UserPanelActivity.this)
				.getStaffLoggedIn();

		// Hide the shift buttons if the user does not have any shift or travel permissions
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_START_SHIFT.getValue())
				&& !StaffUtil.hasPermission(cs,
						PermissionsEnum.PERMISSION_END_SHIFT.getValue())) {
			this.findViewById(R.id.shiftBtnLayout).setVisibility(View.GONE);
		}
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_START_TRAVEL.getValue())
				&& !StaffUtil.hasPermission(cs,
						PermissionsEnum.PERMISSION_END_TRAVEL.getValue())) {
			this.findViewById(R.id.travelBtnLayout).setVisibility(View.GONE);
		}
		// The shared heading is hidden only when both the shift and travel rows have been hidden
		// above.
		if (this.findViewById(R.id.shiftBtnLayout).getVisibility() == View.GONE
				&& this.findViewById(R.id.travelBtnLayout).getVisibility() == View.GONE)
			this.findViewById(R.id.shiftTravelTv)
					.setVisibility(View.GONE);

		((TextView) this.findViewById(R.id.settingsUserTv)).setText("User: "
				+ cs.getFirstName() + " " + cs.getLastName());
		Log.w("ROLEID", cs.getRoleID() + "");
		// Role 4 shows the staff record's own company name; role 2 shows the name of the first
		// stored subcontractor, so that table needs at least one row for role 2; any other role
		// leaves the company label as laid out.
		if (cs.getRoleID() == 4) {
			((TextView) this.findViewById(R.id.settingsCompanyTv))
					.setText("Company: " + cs.getCompanyName());
		} else if (cs.getRoleID() == 2) {
			Log.w("SubContractor Size", ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getSubContractorDao().loadAll().size()+"");
			SubContractor mySubcontractor = ModelFactory
					.getInstance(UserPanelActivity.this).getDaoSession()
					.getSubContractorDao().loadAll().get(0);
			((TextView) this.findViewById(R.id.settingsCompanyTv))
					.setText("Company: " + mySubcontractor.getCompanyName());
		}

		this.findViewById(R.id.settingsUserBtn).setOnClickListener(
				new gotoUser());
		
		this.findViewById(R.id.logoutUserBtn).setOnClickListener(
				new logoutUserClickHandler());
		this.findViewById(R.id.logoutBtn).setOnClickListener(
				new logoutUserClickHandler());

		StaffStatusDao statDao = ModelFactory.getInstance(
				UserPanelActivity.this).getDaoSession().getStaffStatusDao();
		// The log line below reads the first element, so the status table is expected to hold at
		// least one row by the time populate runs.
		List<StaffStatus> stats = statDao.loadAll();
		
		Log.w("StaffStatus Size", stats.size()+"");
		
		Log.w("StaffStatus", stats.get(0).getStatusName() + stats.get(0).getCompanyID() + stats.get(0).getStaffStatusID() + stats.get(0).getIsDefault());
		
		// Each status is wrapped so the adapter shows the wrapper's toString text and
		// updateSpinner can match items by delegate ID.
		ArrayList<StaffStatusWrapper> jwrappers = new ArrayList<StaffStatusWrapper>();
		for (StaffStatus js : stats) {
			jwrappers.add(new StaffStatusWrapper(js));
		}
		Spinner spinner = (Spinner) this
				.findViewById(R.id.settingsStatusSpinner);
		ArrayAdapter<StaffStatusWrapper> adapter = new ArrayAdapter<StaffStatusWrapper>(
				UserPanelActivity.this, R.layout.spinner_item_right, jwrappers);
		adapter.setDropDownViewResource(R.layout.spinner_item_right);
		spinner.setAdapter(adapter);
		// Selecting the staff member's stored status happens before the listener is attached on
		// the next line; on a repeat populate the listener is already set, which is why
		// updateSpinner raises supressSelection.
		this.updateSpinner();
		spinner.setOnItemSelectedListener(UserPanelActivity.this);

		this.findViewById(R.id.addClientBtn).setOnClickListener(
				new gotoAddClient());
		this.findViewById(R.id.addClientTv).setOnClickListener(
				new gotoAddClient());
		this.findViewById(R.id.addClientQuickBtn).setOnClickListener(
				new gotoAddClientQuick());
		this.findViewById(R.id.addClientQuickTv).setOnClickListener(
				new gotoAddClientQuick());

		this.findViewById(R.id.addJobTv).setOnClickListener(
				new gotoAddJob());
		this.findViewById(R.id.addJobBtn).setOnClickListener(
				new gotoAddJob());
		
		this.findViewById(R.id.addJobListTv).setOnClickListener(
				new gotoAddJobList());
		this.findViewById(R.id.addJobListBtn).setOnClickListener(
				new gotoAddJobList());
		
		// Hide the layouts for admin functions based on user
		// permissions
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_CHANGE_STAFF_STATUS.getValue())) {
			// Without the change-status permission only the status button is hidden, not the
			// spinner itself.
			this.findViewById(R.id.settingsStatusBtn).setVisibility(View.GONE);
		}
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_ADD_QUICK_CLIENT.getValue())) {
			this.findViewById(R.id.addClientQuickLayout).setVisibility(
					View.GONE);
		}
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_ADD_CLIENT.getValue())) {
			this.findViewById(R.id.addClientLayout).setVisibility(
					View.GONE);
		}
		// The part layout is hidden for every user, regardless of permissions.
		this.findViewById(R.id.addPartLayout).setVisibility(
				View.GONE);
		
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_ADD_JOB.getValue())) {
			this.findViewById(R.id.addJobLayout).setVisibility(
					View.GONE);
		}
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_ADD_JOB.getValue())) {
			this.findViewById(R.id.addJobListLayout).setVisibility(
					View.GONE);
		}
		
		// The admin heading goes only when the client, quick-client, part and job layouts are all
		// hidden; the job-list layout is not part of this test.
		if (this.findViewById(R.id.addClientLayout).getVisibility() == View.GONE
				&& this.findViewById(R.id.addClientQuickLayout)
						.getVisibility() == View.GONE
				&& this.findViewById(R.id.addPartLayout).getVisibility() == View.GONE
				&& this.findViewById(R.id.addJobLayout).getVisibility() == View.GONE) {
			this.findViewById(R.id.adminPanelTv).setVisibility(View.GONE);
		}
		// Hide the app mode layout unless the user may avoid cellular data
		if (!StaffUtil.hasPermission(cs,
				PermissionsEnum.PERMISSION_DONT_USE_CELLULAR_DATA.getValue())) {
			this.findViewById(R.id.appModeTv).setVisibility(
					View.GONE);
			this.findViewById(R.id.offlineModeLayout).setVisibility(
					View.GONE);
		}
		
		// Set the state of offline switch with staff value
		// Update staff table with the switch state once touched
		Staff loggedStaff = ModelFactory.getInstance(UserPanelActivity.this).getStaffLoggedIn();
		// The switch starts from the stored app-status flag, and each toggle writes the new value
		// straight back to the staff table.
		final Switch mySwitch = ( Switch ) findViewById(R.id.offlineModeSwitch);
		Log.w("loggedStaff.getIsAppStatus()",""+loggedStaff.getIsAppStatus());
		mySwitch.setChecked(loggedStaff.getIsAppStatus());

		mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				Log.w("onCheckedChanged", "onCheckedChanged : " + isChecked);
				// Update staff table
				StaffDao staffDao = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffDao();                       
				Staff loggedStaff = ModelFactory.getInstance(UserPanelActivity.this).getStaffLoggedIn();                       
				loggedStaff.setIsAppStatus(isChecked);
				staffDao.update(loggedStaff);
				
				// The return value of this call is not used; the call is made after the stored
				// flag has already changed.
				CustomApplication.isOnline(UserPanelActivity.this);
			}
		} );
		
	}

	/**
	 * Logs the staff member out: tells the server when online, reports an offline status to the
	 * tracker, clears the local login flags and opens the login screen. The local updates and
	 * navigation do not wait for the server reply.
	 */
	private void logoutUser() {
		
		Staff currentStaff = ModelFactory.getInstance(UserPanelActivity.this)
				.getStaffLoggedIn();
		if (CustomApplication.isOnline(UserPanelActivity.this) == true) {
			new CommLogout(UserPanelActivity.this, currentStaff,
					new userPanelLoadResponse()).exec();
		}
		// Report the offline status to the tracker
		MobileTrackingSystem.getInstane(this,null, StaffStatusTypeEnum.OFFLINE.getValue(), 0).startTracking();
		
		// Update the login status, online status and logout status
		LoginRecordDao loginDao = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getLoginRecordDao();
		// Only the first stored login record is checked; local flags are cleared only when it
		// belongs to the current staff member, otherwise the method just moves to the login
		// screen.
		LoginRecord loginRecord = loginDao.loadAll().get(0);
		if (currentStaff.getStaffID().equals(loginRecord.getStaffID())) 
		{
			loginRecord.setIsLogin(false);
			// Update the status as offline
			currentStaff.setIsAppStatus(false);
			currentStaff.setIsLogout(true);
			
			// Update staff table
			StaffDao staffDao = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffDao();                       
			staffDao.update(currentStaff);                       
			loginDao.update(loginRecord);
		
		}

		this.moveToLogin();
	}

	/**
	 * Sets the shift and travel buttons from the current flags and permissions. The cancel button
	 * is enabled only while the activity is active, and the main button reads Finish when active
	 * and Start when not; if the matching end or start permission is missing it becomes
	 * unclickable and reads Not Permitted.
	 */
	private void updateVisuals() {
		Staff s = ModelFactory.getInstance(UserPanelActivity.this)
				.getStaffLoggedIn();
		if (this.inShift) {
			this.findViewById(R.id.logCancelShiftBtn).setEnabled(true);
			if (StaffUtil.hasPermission(s,
					PermissionsEnum.PERMISSION_END_SHIFT.getValue()))
				((Button) this.findViewById(R.id.logStartShiftBtn))
						.setText("Finish Shift");
			else {
				this.findViewById(R.id.logStartShiftBtn).setClickable(false);
				((Button) this.findViewById(R.id.logStartShiftBtn))
						.setText("Not Permitted");
			}

		} else {
			this.findViewById(R.id.logCancelShiftBtn).setEnabled(false);
			if (StaffUtil.hasPermission(s,
					PermissionsEnum.PERMISSION_START_SHIFT.getValue()))
				((Button) this.findViewById(R.id.logStartShiftBtn))
						.setText("Start Shift");
			else {
				this.findViewById(R.id.logStartShiftBtn).setClickable(false);
				((Button) this.findViewById(R.id.logStartShiftBtn))
						.setText("Not Permitted");
			}

		}
		if (this.inTravel) {
			this.findViewById(R.id.logCancelTravelBtn).setEnabled(true);
			if (StaffUtil.hasPermission(s,
					PermissionsEnum.PERMISSION_END_TRAVEL.getValue()))
				((Button) this.findViewById(R.id.logStartTravelBtn))
						.setText("Finish Travel");
			else {
				this.findViewById(R.id.logStartTravelBtn).setClickable(false);
				((Button) this.findViewById(R.id.logStartTravelBtn))
						.setText("Not Permitted");
			}
		} else {
			this.findViewById(R.id.logCancelTravelBtn).setEnabled(false);
			if (StaffUtil.hasPermission(s,
					PermissionsEnum.PERMISSION_START_TRAVEL.getValue()))
				((Button) this.findViewById(R.id.logStartTravelBtn))
						.setText("Start Travel");
			else {
				this.findViewById(R.id.logStartTravelBtn).setClickable(false);
				((Button) this.findViewById(R.id.logStartTravelBtn))
						.setText("Not Permitted");
			}
		}

	}

	/**
	 * Moves the spinner to the item whose delegate ID equals the staff member's stored status ID;
	 * if none matches, the selection and supressSelection are left untouched.
	 */
	private void updateSpinner() {
		Spinner spinner = (Spinner) this
				.findViewById(R.id.settingsStatusSpinner);
		Staff cs = ModelFactory.getInstance(UserPanelActivity.this)
				.getStaffLoggedIn();
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((StaffStatusWrapper) spinner.getItemAtPosition(i)).getDelegateID().equals(
					cs.getStaffStatusID())) {
				// Raised before setSelection so the selection callback this may cause is ignored
				// instead of opening the date dialog.
				supressSelection = true;
				spinner.setSelection(i);
				break;
			}
		}
	}

	private void moveToLogin() {
		Intent r = new Intent(this, LoginActivity.class);
		this.startActivity(r);
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
		finish();
	}
	/**
	 * Callback for the default-values load; every branch is empty, so no event it receives changes
	 * this screen.
	 */
	private class loadServiceResponse implements
			ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(String event, Object response) {
			if (event.equalsIgnoreCase("Clients Company Loaded Success")) {
			} else if (event.equalsIgnoreCase("Load Company Staff")) {
			} else if (event.equalsIgnoreCase("Add Job Detail Loaded")) {
			}
			else if (event.equals("Calendar By Month Jobs Loaded")) {
			}
		}

	}
	/**
	 * Drives the load chain described in onCreate; the same class is also passed to the send
	 * requests and logout, whose events match none of these names and are ignored here.
	 */
	private class userPanelLoadResponse implements
			ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(String event, Object val) {
			if (event.equals("Staff Status Loaded")) {
				UserPanelActivity.this.populate();
			}
			if (event.equals("Staff Loaded")) {
				UserPanelActivity.this.loadShift();
			}
			if (event.equals("Staff Shift next action")) {
				// The payload is compared with the string "true", so any other value, including a
				// different capitalisation, counts as not in shift.
				if (val.equals("true"))
					UserPanelActivity.this.inShift = true;
				else
					UserPanelActivity.this.inShift = false;
				UserPanelActivity.this.loadTravel();
			} else if (event.equals("Staff Travel next action")) {
				if (val.equals("true"))
					UserPanelActivity.this.inTravel = true;
				else
					UserPanelActivity.this.inTravel = false;
				UserPanelActivity.this.updateVisuals();
				UserPanelActivity.this.populate();
			}
		}

	}
	private class logoutUserClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			UserPanelActivity.this.logoutUser();
		}
	}

	/**
	 * Cancels the current trip rather than finishing it: sends a travel cancel online or deletes
	 * the travelling record offline, then clears the travelling flag in the stored StaffLog row
	 * and redraws.
	 */
	private class handleEndTravel implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			UserPanelActivity.this.inTravel = false;
			Staff currentStaff = ModelFactory.getInstance(UserPanelActivity.this)
					.getStaffLoggedIn();
			if(CustomApplication.isOnline(UserPanelActivity.this)==true)
			{
				new CommSendTravelCancel(UserPanelActivity.this, currentStaff,
					new userPanelLoadResponse()).exec().makeStandardProgressBox();
			}
			else
			{
				new OfflineDeleteStaffTravelling(UserPanelActivity.this, currentStaff);
			}
			
			// The StaffLog row with key 1 is the single local copy of shift and travel state that
			// loadShift and loadTravel read when offline.
			StaffLogDao tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao();
			
			StaffLog log = tbl.load(1L);
			log.setTravellingType(false);
			tbl.update(log);
			UserPanelActivity.this.updateVisuals();
		}
	}

	/**
	 * One button both starts and finishes travel: the flag is flipped first, and its new value
	 * picks the request, so true sends start and false sends end.
	 */
	private class handleStartTravel implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// For example, with inTravel false a click makes it true, sends a travel start (or
			// queues one offline) and stores true in the StaffLog row.
			UserPanelActivity.this.inTravel = !UserPanelActivity.this.inTravel;
			Staff currentStaff = ModelFactory.getInstance(UserPanelActivity.this)
					.getStaffLoggedIn();
			Log.w("inTravel", UserPanelActivity.this.inTravel+"");
			if (UserPanelActivity.this.inTravel == true) {
				if(CustomApplication.isOnline(UserPanelActivity.this)==true){
					new CommSendTravelStart(UserPanelActivity.this, currentStaff,
							new userPanelLoadResponse()).exec().makeStandardProgressBox();
				}
				else
				{
					new OfflineInsertStaffTravellingStart(UserPanelActivity.this, currentStaff);
				}
				
				
				StaffLogDao tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao();
	
				StaffLog log = tbl.load(1L);
				log.setTravellingType(true);
				tbl.update(log);
			} else {
				
				if(CustomApplication.isOnline(UserPanelActivity.this)==true){
					new CommSendTravelEnd(UserPanelActivity.this, currentStaff,
							new userPanelLoadResponse()).exec().makeStandardProgressBox();
				}
				else
				{
					new OfflineInsertStaffTravellingEnd(UserPanelActivity.this, currentStaff);
				}
				
				StaffLogDao tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao();
				
				StaffLog log = tbl.load(1L);
				log.setTravellingType(false);
				tbl.update(log);
			}
			UserPanelActivity.this.updateVisuals();
		}
	}

	/**
	 * Same pattern as handleEndTravel for shifts: cancels the shift on the server or deletes the
	 * offline shift record, then stores false and redraws.
	 */
	private class handleEndShift implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			UserPanelActivity.this.inShift = false;
			Staff currentStaff = ModelFactory.getInstance(UserPanelActivity.this)
					.getStaffLoggedIn();
			
			if(CustomApplication.isOnline(UserPanelActivity.this)==true){
				new CommSendShiftCancel(UserPanelActivity.this, currentStaff,
					new userPanelLoadResponse()).exec().makeStandardProgressBox();
			}
			else
			{
				new OfflineDeleteStaffShift(UserPanelActivity.this, currentStaff);
			}
			
			StaffLogDao tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao();
			
			StaffLog log = tbl.load(1L);
			log.setShiftType(false);
			tbl.update(log);
			
			UserPanelActivity.this.updateVisuals();
		}
	}

	/**
	 * Toggle for shifts matching handleStartTravel: the flag is flipped before the request, so the
	 * new value decides between start and end.
	 */
	private class handleStartShift implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			UserPanelActivity.this.inShift = !UserPanelActivity.this.inShift;
			Staff currentStaff = ModelFactory.getInstance(UserPanelActivity.this)
					.getStaffLoggedIn();
			if (UserPanelActivity.this.inShift) {
				if(CustomApplication.isOnline(UserPanelActivity.this)==true){
					new CommSendShiftStart(UserPanelActivity.this, currentStaff,
							new userPanelLoadResponse()).exec().makeStandardProgressBox();
				}
				else
				{
					new OfflineInsertStaffShiftStart(UserPanelActivity.this, currentStaff);
				}
				StaffLogDao tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao();
				
				StaffLog log = tbl.load(1L);
				log.setShiftType(true);
				tbl.update(log);
			} else {
				if(CustomApplication.isOnline(UserPanelActivity.this)==true){
					new CommSendShiftEnd(UserPanelActivity.this, currentStaff,
							new userPanelLoadResponse()).exec().makeStandardProgressBox();
				}
				else
				{
					new OfflineInsertStaffShiftEnd(UserPanelActivity.this, currentStaff);
				}
				StaffLogDao tbl = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffLogDao();

				StaffLog log = tbl.load(1L);
				log.setShiftType(false);
				tbl.update(log);
			}
			UserPanelActivity.this.updateVisuals();
		}
	}

	private class gotoUser implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent r = new Intent(UserPanelActivity.this,
					SettingsUserActivity.class);
			UserPanelActivity.this.startActivity(r);
			UserPanelActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Asks for a from and to date for a newly picked status and, on Confirm, saves the status
	 * locally and sends it with the dates. onItemSelected also calls onClick directly with a null
	 * dialog, in which case both dates are now.
	 */
	private class statusDateDialog implements
			DialogInterface.OnClickListener {

		/**
		 * The two date buttons stay null until spawnWindow runs, which is how onClick tells the
		 * dialog path from the direct path.
		 */
		private StaffStatusWrapper myWrapper;
		private Button fromDateTv;
		private Button toDateTv;

		public statusDateDialog(StaffStatusWrapper wrapper) {
			this.myWrapper = wrapper;
		}

		public void spawnWindow() {
			AlertDialog.Builder ab = new AlertDialog.Builder(
					UserPanelActivity.this);
			ab.setTitle("Set status dates");
			ab.setMessage("Please select the expected dates for this status: "
					+ this.myWrapper.toString());
			View v = (View) UserPanelActivity.this.getLayoutInflater().inflate(
					R.layout.dialog_status_dates, null);
			Date d = new Date();
			this.fromDateTv = (Button) v.findViewById(R.id.fromBtn);
			this.fromDateTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
					mMonth = c.get(Calendar.MONTH);
					mDay = c.get(Calendar.DAY_OF_MONTH);
					DatePickerDialog dpd = new DatePickerDialog(
							UserPanelActivity.this,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// The picker's month is zero-based, so day 5 of month index 2
									// is written as 5/3/ followed by the year, the dd/MM/yyyy form
									// onClick parses.
									fromDateTv.setText(dayOfMonth + "/"
											+ (monthOfYear + 1) + "/" + year);
								}
							}, mYear, mMonth, mDay);
					dpd.show();
				}
			});
			this.toDateTv = (Button) v.findViewById(R.id.toBtn);
			this.toDateTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
					mMonth = c.get(Calendar.MONTH);
					mDay = c.get(Calendar.DAY_OF_MONTH);
					DatePickerDialog dpd = new DatePickerDialog(
							UserPanelActivity.this,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									toDateTv.setText(dayOfMonth + "/"
											+ (monthOfYear + 1) + "/" + year);
								}
							}, mYear, mMonth, mDay);
					dpd.show();
				}
			});

			// Both buttons start with today's date from Util.formatDate; if that text does not
			// parse as dd/MM/yyyy, confirming without picking a date shows the format error alert.
			this.fromDateTv.setText(Util.formatDate(d));
			this.toDateTv.setText(Util.formatDate(d));
			this.toDateTv.requestFocus();
			ab.setView(v);
			ab.setPositiveButton("Confirm", this);
			ab.setNegativeButton("Cancel", new cancelListener());
			// Cancelling by back press, like the Cancel button, puts the spinner back on the
			// stored status, because the spinner has already moved to the item that was picked.
			ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					UserPanelActivity.this.updateSpinner();
				}
			});
			ab.create().show();
		}

		@Override
		public void onClick(DialogInterface diag, int which) {
			if (diag != null)
				diag.dismiss();
			String fromDate;
			String toDate;
			String nowDate;

			// Each parsed date is midnight local time, so from and to are formatted as
			// year-month-day followed by 00:00:00; the current time is formatted only for the log.
			if (this.fromDateTv != null && this.toDateTv != null) {
		        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				try {
					Time now = new Time(Time.getCurrentTimezone());
					now.set(Calendar.getInstance().getTimeInMillis());
					nowDate = now.format("%Y-%m-%d %T");

					Date d = formatter.parse(this.fromDateTv.getText().toString());

					now.set(d.getTime());

					fromDate = now.format("%Y-%m-%d %T");
					d = formatter.parse(this.toDateTv.getText().toString());
					now.set(d.getTime());

					toDate = now.format("%Y-%m-%d %T");

				} catch (ParseException e) {
					// Handle invalid date alert
					AlertDialog myAlert=new AlertDialog.Builder(UserPanelActivity.this).create();
				    myAlert.setTitle("Input Error");
				    myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
				    myAlert.setMessage("Invalid Date format! Please ensure you are using dd/MM/yyyy");
				    myAlert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new cancelListener());
				    myAlert.show();
					// On a parse error nothing is saved or sent, and the spinner stays on the
					// newly picked item.
					return;
				}

			} else {
				// Direct path used for the Available status: from, to and now are all the current
				// local time.
				Time now = new Time(Time.getCurrentTimezone());
				now.setToNow();
				fromDate = now.format("%Y-%m-%d %T");
				toDate = now.format("%Y-%m-%d %T");
				nowDate = now.format("%Y-%m-%d %T");
			}

			StaffDao staffDao = ModelFactory.getInstance(UserPanelActivity.this).getDaoSession().getStaffDao();

			
			Staff cs = ModelFactory.getInstance(UserPanelActivity.this).getStaffLoggedIn();
			Log.w("Date","fromDate : " +fromDate + " toDate :" + toDate + " nowDate :" + nowDate);
			// The new status ID is saved locally before the request, so updateSpinner will select
			// it from now on whether or not the send succeeds.
			cs.setStaffStatusID(this.myWrapper.getDelegateID());
			staffDao.update(cs);
			
			if (CustomApplication.isOnline(UserPanelActivity.this) == true) {
				new CommSendStaffStatusDates(UserPanelActivity.this, cs,
						new userPanelLoadResponse(), fromDate, toDate)
						.exec().makeStandardProgressBox("Sending status update...");
			} else {
				new OfflineUpdateStaffStatusDate(UserPanelActivity.this,cs, fromDate, toDate);
			}
		}

		/**
		 * Dismisses the dialog and restores the spinner to the stored status; used for the date
		 * dialog's Cancel and for the error alert's Ok.
		 */
		private class cancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface diag, int which) {
				diag.dismiss();
				UserPanelActivity.this.updateSpinner();
			}
		}
	}

	private class gotoAddClient implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent r = new Intent(UserPanelActivity.this,
					AddClientActivity.class);
			UserPanelActivity.this.startActivity(r);
			UserPanelActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	private class gotoAddJob implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent r = new Intent(UserPanelActivity.this,
					AddJobActivity.class);
			UserPanelActivity.this.startActivity(r);
			UserPanelActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	private class gotoAddJobList implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent r = new Intent(UserPanelActivity.this,
					OfflineAddJobListActivity.class);
			UserPanelActivity.this.startActivity(r);
			UserPanelActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	private class gotoAddClientQuick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent r = new Intent(UserPanelActivity.this,
					AddClientQuickActivity.class);
			UserPanelActivity.this.startActivity(r);
			UserPanelActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Entry point for status changes; the first callback after updateSpinner is skipped, and any
	 * other pick either opens the date dialog or, for the item shown as Available, saves straight
	 * away with the current time.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

		if (supressSelection) {
			supressSelection = false;
		} else {

			int position = pos;
			StaffStatusWrapper wrapper = (StaffStatusWrapper) parent
					.getItemAtPosition(position);
			statusDateDialog diagSpawner = new statusDateDialog(
					wrapper);
	
			// The test uses the wrapper's display text, so only an item whose toString is exactly
			// Available skips the dialog.
			if (!((StaffStatusWrapper) parent.getItemAtPosition(position))
							.toString().equals("Available")) {
				diagSpawner.spawnWindow();
			} else
				diagSpawner.onClick(null, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Navigation-bar callback; it simply goes back, using the right-push animation added in
	 * onBackPressed.
	 */
	@Override
	public void gotoCalender() {
		this.onBackPressed();
		
	}
}
