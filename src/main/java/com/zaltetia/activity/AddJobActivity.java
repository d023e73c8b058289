/*
 * Builds a screen for creating a job, fills its form from cached company data, and sends the job
 * to the server or saves it offline. When online, onCreate starts server loads whose callbacks
 * reach loadServiceResponse. That callback chains company staff, then clients, then setup(), and
 * setup() builds the form from the DAO. Offline, setup() runs at once on cached data. Spinner
 * listeners keep the chosen client and assignee in the client and companyStaff fields. The date
 * screen's result sets selectedDate, and AddJob() validates the form and packs it into a key/value
 * map for the send or offline save.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.CompanyDefaultValues;
import com.zaltetia.model.CompanyStaff;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineAddJob;
import com.zaltetia.servercomm.CommAnotherStaffAddJob;
import com.zaltetia.servercomm.CommLoadCalendarDate;
import com.zaltetia.servercomm.CommLoadClientByCompany;
import com.zaltetia.servercomm.CommLoadCompanyStaff;
import com.zaltetia.servercomm.CommSendAddJob;
import com.zaltetia.utils.ClientSpinnerAdapter;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.PermissionsEnum;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffSpinnerAdapter;
import com.zaltetia.utils.StaffUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddJobActivity extends SherlockActivity implements AdapterView.OnItemSelectedListener{
	
	/**
	 * Request keys for the map AddJob() builds; each string is the parameter name that the send or
	 * offline save receives.
	 */
	public static final String KEY_JOB_TITLE = "jobTitle";
    public static final String KEY_JOB_CUSTOMER_REF = "jobRefNo";
    public static final String KEY_JOB_ASSIGN_STAFF = "assignedStaffID";
    public static final String KEY_COMMENT = "jobComment";
    public static final String KEY_ADDRESS_1 = "address1";
    public static final String KEY_ADDRESS_2 = "address2";
    public static final String KEY_CONTACT_PERSON = "contactPerson";
    public static final String KEY_CONTACT_NO = "contactNo1";
    public static final String KEY_ADDITIONAL_ID1 = "additionalID1";
    public static final String KEY_ADDITIONAL_ID2 = "additionalID2";
    public static final String KEY_ADDITIONAL_ID3 = "additionalID3";
    public static final String KEY_ADDITIONAL_VAL1 = "additionalValue1";
    public static final String KEY_ADDITIONAL_VAL2 = "additionalValue2";
    public static final String KEY_ADDITIONAL_VAL3 = "additionalValue3";
    public static final String KEY_DURATION_HOUR = "jobDuration";
    public static final String KEY_JOB_START_DATE = "jobBookedDate"; 
    public static final String KEY_CONTACT_NO2 = "contactNo2";
    public static final String KEY_CLIENT = "clientID";
    public static final String KEY_SUBURB = "suburb";
    public static final String KEY_STATE = "state";
    public static final String KEY_POST_CODE = "postcode";
    public static final String KEY_COUNTRY = "country";

    private EditText jobTitleEt;
    private EditText jobCustomerRefEt;
    private Button jobStartDateBtn;
    private Button jobStartTimeBtn;
    private EditText address1Et;
    private EditText address2Et;
    private EditText contactPersonEt;
    private EditText contactNoEt;
    private EditText contactNo2Et;
    private EditText countryEt;
    private EditText suburbEt;
    private EditText stateEt;
    private EditText postCodeEt;
    private EditText commentEt;
    private EditText additional1Et;
    private EditText additional2Et;
    private EditText additional3Et;
    private TextView additional1Tv;
    private TextView additional2Tv;
    private TextView additional3Tv;
    private Button submitBtn;
    private Spinner durationHourSpinner;
    private Spinner clientSpinner;
    private Spinner jobAssignStaff;
	
	private Context context;
	/**
	 * Logged-in staff read once in onCreate; AddJob() compares its ID with the chosen assignee to
	 * pick the send call.
	 */
	private Staff staff;
	/**
	 * Staff member the job is assigned to; setup() sets it to the logged-in staff, and the assign
	 * spinner's listener replaces it.
	 */
	private CompanyStaff companyStaff;
	private boolean isDefaults = false;
	/**
	 * Client currently chosen in the client spinner; it starts as the "Select" placeholder row
	 * built in setup(), which carries no client ID.
	 */
	private Client client;
	private CompanyDefaultValues companyDefaultValues;
	/**
	 * Stays null until a date comes back from the date screen; AddJob() formats it, and validation
	 * keeps the button's "Select Date" text from getting that far.
	 */
	private Date selectedDate;
	
	/**
	 * Request code that links the date screen's result back to onActivityResult.
	 */
	private static final int SELECT_DATE           		   	= 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_job);
		this.context = this;
		staff = ModelFactory.getInstance(this).getStaffLoggedIn();
		// Online, the spinners need fresh server data first, so setup() waits for the load
		// callbacks; offline it builds the form from whatever the DAO already holds.
		if(CustomApplication.isOnline(this.context)){						
			if(StaffUtil.hasPermission(staff, PermissionsEnum.PERMISSION_ANOTHER_STAFF.getValue())){
				// Staff who may assign other staff load the staff list first; its "Load Company
				// Staff" event then starts the client load, which ends in setup().
				new CommLoadCompanyStaff(context, staff, new loadServiceResponse()).exec().makeStandardProgressBox("Loading Staffs");
			}else{
				new CommLoadClientByCompany(this, staff, new loadServiceResponse()).exec().makeStandardProgressBox("Loading Clients");
			}				
		}else{
			setup();			
		}	 	
	}
	
	/**
	 * Wires every view and fills the spinners from the DAO, so it must run only after the server
	 * loads have stored their data or when offline.
	 */
	private void setup(){		
		if(!CustomApplication.isOnline(this)){			
			AlertDialog.Builder alertBuilder  = new AlertDialog.Builder(context);				
			alertBuilder.setTitle("Information");
			alertBuilder.setMessage("The app is currently operating offline. Due to the connectivity, we cannot retrieve all client list. "
								  + "The current list consists of your current's months client information.");						
			alertBuilder.setPositiveButton("OK", new alertMessageListener());
			alertBuilder.show();			
		}		
		// Company defaults are looked up with the logged-in staff ID as the key; a null result
		// means no defaults, and every default below falls back to fixed text.
		companyDefaultValues = ModelFactory.getInstance(context).getDaoSession().getCompanyDefaultValuesDao().load(staff.getStaffID());
		
		jobTitleEt = (EditText)findViewById(R.id.jobTitleEt);
		jobCustomerRefEt = (EditText)findViewById(R.id.jobCustomerRefEt); 
		contactPersonEt = (EditText)findViewById(R.id.contactPersonEt);
	    contactNoEt = (EditText)findViewById(R.id.contactNoEt);	  
	    contactNo2Et = (EditText)findViewById(R.id.contactNo2Et); 
	    address1Et = (EditText)findViewById(R.id.address1Et);	    
	    address2Et = (EditText)findViewById(R.id.address2Et);
	    suburbEt = (EditText)findViewById(R.id.suburbEt);
	    stateEt = (EditText)findViewById(R.id.stateEt);
	    postCodeEt = (EditText)findViewById(R.id.postCodeEt);
	    countryEt = (EditText)findViewById(R.id.countryEt);
	    commentEt = (EditText)findViewById(R.id.commentEt);
	    additional1Et = (EditText)findViewById(R.id.AddField1Et);
	    additional2Et = (EditText)findViewById(R.id.AddField2Et);
	    additional3Et = (EditText)findViewById(R.id.AddField3Et);
	    additional1Tv = (TextView)findViewById(R.id.AddField1Tv);
	    additional2Tv = (TextView)findViewById(R.id.AddField2Tv);
	    additional3Tv = (TextView)findViewById(R.id.AddField3Tv);
	    
	    // Without defaults, the three extra fields get generic labels and empty values.
	    if(companyDefaultValues == null){
	    	System.out.println("Bos");
	    	additional1Tv.setText("Additional Info");
	    	additional2Tv.setText("Additional Info");
	    	additional3Tv.setText("Additional Info");
	    	additional1Et.setText("");
	    	additional2Et.setText("");
	    	additional3Et.setText("");
	    }else{
	    	System.out.println("Dolu");
	    	// The raw labels are kept so that the blank checks further down can override whatever
	    	// the setText calls put on the labels.
	    	String a1 = companyDefaultValues.getJobAdditionalFieldText1();
	    	String a2 = companyDefaultValues.getJobAdditionalFieldText2();
	    	String a3 = companyDefaultValues.getJobAdditionalFieldText3();
	    	if(a1 == null){
	    		additional1Tv.setText("Additional Info");
	    	}else{
	    		additional1Tv.setText(companyDefaultValues.getJobAdditionalFieldText1());
	    	}
	    	additional1Tv.setText(companyDefaultValues.getJobAdditionalFieldText1());
		    additional2Tv.setText(companyDefaultValues.getJobAdditionalFieldText2());
		    additional3Tv.setText(companyDefaultValues.getJobAdditionalFieldText3());
		    additional1Et.setText(companyDefaultValues.getJobAdditionalFieldValue1());
		    additional2Et.setText(companyDefaultValues.getJobAdditionalFieldValue2());
		    additional3Et.setText(companyDefaultValues.getJobAdditionalFieldValue3());
		    commentEt.setText(companyDefaultValues.getJobComment());
		    // An empty or missing label falls back to "Additional Info".
		    if(a1 == null || a1.isEmpty()){
		    	additional1Tv.setText("Additional Info");
		    }
		    if(a2 == null || a2.isEmpty()){
		    	additional2Tv.setText("Additional Info");
		    }
		    if(a3 == null || a3.isEmpty()){
		    	additional3Tv.setText("Additional Info");
		    }
	    }	    	    
		// Submit runs AddJob(), which validates the form before sending anything.
		submitBtn = (Button)findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(new submitListener());		
		
		durationHourSpinner = (Spinner)findViewById(R.id.durationHourSpinner);				
		ArrayList<String> arrayList = getDurationList();
		// Index 0 ("0.01") stays selected when the default duration matches no entry in the list.
		int idefaultDuration = 0;
		
		if(companyDefaultValues != null){
			// Matches against the raw list, but the index is applied to the display list; both
			// lists are built in the same order, so index k means the same duration in each.
			for(int k = 0; k < arrayList.size(); k++){
				if(arrayList.get(k).equals(companyDefaultValues.getJobDuration()))
					 idefaultDuration = k;
			}	
		}
		
		// The spinner shows the display strings, so AddJob() sends the display form (for example
		// "1.00", not "1").
		ArrayList<String> durationListForDisplay = getDurationListForDisplay();		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_left, durationListForDisplay); 
		durationHourSpinner.setAdapter(adapter);
		durationHourSpinner.setSelection(idefaultDuration);
		durationHourSpinner.setOnItemSelectedListener(this);							
		clientSpinner = (Spinner)findViewById(R.id.clientSpinner);
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();  
		List<Client> clientList = new ArrayList<Client>();		
		// Placeholder first row named "Select"; validation rejects the form while it stays chosen,
		// and its country and state come from company defaults or fixed text.
		Client c = new Client();
		c.setClientName("Select");
		if(companyDefaultValues == null){
			c.setClientCountry("Australia");
			c.setClientState("Melbourne");
		}else{
			c.setClientCountry(companyDefaultValues.getJobCountry());
			c.setClientState(companyDefaultValues.getJobState());
		}		
		client = c;				
		// Clients come only from the local DAO, so offline the list holds whatever was cached by
		// earlier loads.
		clientList.addAll(DaoUtil.getAllClientByCompanyID(null, loggedStaff.getCompanyID()));
		Log.w("Client Size", ""+clientList.size());
		
		if(clientList.size() > 0){
			// Sorts by name, ignoring case, before the placeholder goes in, so "Select" always
			// stays at index 0.
			Collections.sort(clientList, new Comparator<Object>() {
		        public int compare(Object object1, Object object2) {
		        	Client client1 = (Client)object1;
		        	Client client2 = (Client)object2;
	
		            return client1.getClientName().compareToIgnoreCase(client2.getClientName());
		        } 
		    });		    
		}	
		
		clientList.add(0, c);
		ClientSpinnerAdapter adapterClient = new ClientSpinnerAdapter(this, R.layout.spinner_item_right, clientList);	
		clientSpinner.setAdapter(adapterClient);
		clientSpinner.setOnItemSelectedListener(new clientSpinnerListener());	
		
		jobAssignStaff = (Spinner)findViewById(R.id.jobAssignStaffSpinner);
		
		ArrayList<CompanyStaff> assignStaffList = new ArrayList<CompanyStaff>();		
		// The logged-in staff member is always the first assignee and the initial companyStaff, so
		// the job defaults to the person creating it.
		CompanyStaff cs = new CompanyStaff();
		cs.setStaffID(loggedStaff.getStaffID());				
		cs.setFirstName(loggedStaff.getFirstName());
		cs.setLastName(loggedStaff.getLastName());
		cs.setCompanyID(loggedStaff.getCompanyID());
		companyStaff = cs;
		assignStaffList.add(cs);				
		Staff staff = ModelFactory.getInstance(this).getStaffLoggedIn();
		// Other company staff are offered only to users with the another-staff permission; others
		// see just themselves.
		if(StaffUtil.hasPermission(staff, PermissionsEnum.PERMISSION_ANOTHER_STAFF.getValue())){
			assignStaffList.addAll(DaoUtil.getAllCompanyStaff(null, loggedStaff.getCompanyID()));
		}
				
		StaffSpinnerAdapter adapterAssignStaff = new StaffSpinnerAdapter(this, R.layout.spinner_item_right, assignStaffList);	
		jobAssignStaff.setAdapter(adapterAssignStaff);
		jobAssignStaff.setOnItemSelectedListener(new assignStaffSpinnerListener());	
		
		jobStartTimeBtn = (Button)findViewById(R.id.jobStartTimeBtn);
		jobStartTimeBtn.setOnClickListener(new timeListener());
		
		jobStartDateBtn =  (Button)findViewById(R.id.jobStartDateBtn);
		jobStartDateBtn.setOnClickListener(new dateListener());
	}
	
	/**
	 * Runs on Submit; it either shows the required-fields alert or builds the request map and
	 * sends or stores it.
	 */
	public void AddJob(){
		
		// validateEnterValues() returns true when a required field is missing, so true here means
		// the form is rejected.
		if(validateEnterValues()){
			
			AlertDialog.Builder alertBuilder  = new AlertDialog.Builder(context);				
			alertBuilder.setTitle("Error");
			alertBuilder.setMessage("Please, enter required fields");						
			alertBuilder.setPositiveButton("OK", new alertMessageListener());
			alertBuilder.show();
			
			
		}else{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(KEY_ADDRESS_1, address1Et.getText().toString());
			map.put(KEY_ADDRESS_2, address2Et.getText().toString());
			map.put(KEY_CLIENT, client.getClientID().toString());
			map.put(KEY_COMMENT, commentEt.getText().toString());
			map.put(KEY_CONTACT_NO, contactNoEt.getText().toString());
			map.put(KEY_CONTACT_NO2, contactNo2Et.getText().toString());
			map.put(KEY_CONTACT_PERSON, contactPersonEt.getText().toString());
			map.put(KEY_COUNTRY, countryEt.getText().toString());
			// Duration is the spinner's display text, such as "0.45" or "2.30".
			map.put(KEY_DURATION_HOUR, durationHourSpinner.getSelectedItem().toString());
			map.put(KEY_ADDITIONAL_ID1, additional1Tv.getText().toString());
			map.put(KEY_ADDITIONAL_ID2, additional2Tv.getText().toString());
			map.put(KEY_ADDITIONAL_ID3, additional3Tv.getText().toString());
			map.put(KEY_ADDITIONAL_VAL1, additional1Et.getText().toString());
			map.put(KEY_ADDITIONAL_VAL2, additional2Et.getText().toString());
			map.put(KEY_ADDITIONAL_VAL3, additional3Et.getText().toString());	
			// The two staff ID strings decide below whether the job is for the creator or for
			// someone else.
			String staff1 = staff.getStaffID().toString();
			String staff2 = companyStaff.getStaffID().toString();				
			map.put(KEY_JOB_ASSIGN_STAFF, companyStaff.getStaffID().toString());
			map.put(KEY_JOB_CUSTOMER_REF, jobCustomerRefEt.getText().toString());  
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String date = df.format(selectedDate);
			// Builds "yyyy-MM-dd HH:mm:00" from the chosen date and the time button, whose text
			// the time picker writes as "%02d:%02d"; for example 9:05 is sent as "... 09:05:00".
			map.put(KEY_JOB_START_DATE, date + " "+ jobStartTimeBtn.getText().toString()+":00");
		    map.put(KEY_JOB_TITLE, jobTitleEt.getText().toString());		    	
		    map.put(KEY_POST_CODE, postCodeEt.getText().toString());
		    map.put(KEY_STATE, stateEt.getText().toString());		    
		    map.put(KEY_SUBURB, suburbEt.getText().toString());	
		    
		    Staff staff = ModelFactory.getInstance(this).getStaffLoggedIn();
		    		    
		    // Online, jobs for oneself go through CommSendAddJob and jobs for another staff member
		    // through CommAnotherStaffAddJob; the "Add Job Detail Loaded" response then closes the
		    // screen.
		    if(CustomApplication.isOnline(context)){
		    	if(staff2 != null){
		    		if(staff1.equals(staff2)){
		    			new CommSendAddJob(context, staff, new loadServiceResponse(), map).exec().makeStandardProgressBox("Sending Job...");
		    		}else{
		    			new CommAnotherStaffAddJob(context, staff, new loadServiceResponse(), map).exec().makeStandardProgressBox("Sending Job...");
		    		}		    		
		    	}else{
		    		new CommSendAddJob(context, staff, new loadServiceResponse(), map).exec().makeStandardProgressBox("Sending Job...");
		    	}		 
		    	
		    }else{
		    	
		    	Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		    	// Offline, the same map is handed to OfflineAddJob, and the success dialog closes
		    	// the screen when OK is tapped.
		    	OfflineAddJob offlineAddJob = new OfflineAddJob(context, loggedStaff, map);
		    	
		    	AlertDialog.Builder alertBuilder  = new AlertDialog.Builder(context);				
				alertBuilder.setTitle("Successful");
				alertBuilder.setMessage("Job has been saved successfully. Due to the offline usage, you cannot review the job on the calendar. It can be seen on the list.");						
				alertBuilder.setPositiveButton("OK", new alertSuccessMessageListener());
				alertBuilder.show();		    	
		    	
		    }
		}		
	}
	
	/**
	 * Raw duration values used to match the company default, 38 entries in all: "0.01" to "0.05",
	 * then "0.10", "0.15", "0.20", "0.25", then "0.26" to "0.30", then "0.45", then whole and half
	 * hours from "1", "1.30" up to "12".
	 */
	private ArrayList<String> getDurationList(){
		ArrayList<String> arrayList = new ArrayList<String>();
		int j = 1;
		int mux = 5;
		// i picks the band: 0 to 4 give single minutes, 5 to 8 add 5 to mux, 9 to 13 add 1 to mux,
		// 14 is fixed, and 15 to 37 alternate between hour and half hour.
		for(int i = 0; i<38; i++){
			if(i < 5){				
				arrayList.add(String.format("0.%02d", i+1));				
			}else if(i < 9){
				mux +=5;
				arrayList.add(String.format("0.%d", mux));
			}
			else if(i < 14){
				mux += 1; 
				arrayList.add(String.format("0.%02d", mux));
			}
			else if(i == 14){
				arrayList.add("0.45");
			}
			else if(i % 2 == 1){	
				arrayList.add(String.format("%d", j));
			}
			else{
				arrayList.add(String.format("%d.30", j));
				j += 1;
			}
			
		}
		return arrayList;
	}
	
	/**
	 * Same 38 entries in the same order as getDurationList(), except whole hours carry ".00" (for
	 * example "1.00"), so indexes line up between the two lists.
	 */
	private ArrayList<String> getDurationListForDisplay(){
		ArrayList<String> arrayList = new ArrayList<String>();
		int j = 1;
		int mux = 5;
		for(int i = 0; i<38; i++){
			if(i < 5){				
				arrayList.add(String.format("0.%02d", i+1));				
			}else if(i < 9){
				mux +=5;
				arrayList.add(String.format("0.%d", mux));
			}
			else if(i < 14){
				mux += 1; 
				arrayList.add(String.format("0.%02d", mux));
			}
			else if(i == 14){
				arrayList.add("0.45");
			}
			else if(i % 2 == 1){	
				arrayList.add(String.format("%d.00", j));
			}
			else{
				arrayList.add(String.format("%d.30", j));
				j += 1;
			}
			
		}
		return arrayList;
	}
	
	/**
	 * Opens a 24-hour time picker starting at 00:00 each time and writes the chosen time into the
	 * time button's text.
	 */
	private class timeListener implements View.OnClickListener{

		private int mHourOfDay;
	    private int mMinute;
	    private boolean is24HourView;

		@Override
		public void onClick(View arg0) {		
			final Calendar c = Calendar.getInstance();
			mHourOfDay = 0;
			mMinute = 0;
		    is24HourView = true;    		
			CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
				
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					
					// Zero-padded "HH:mm" text is what AddJob() later reads back and appends ":00"
					// to.
					jobStartTimeBtn.setText(String.format("%02d", hourOfDay)+":"+String.format("%02d", minute));
				}			

	        }, mHourOfDay, mMinute, is24HourView);	

	        timePickerDialog.show();
					
		}
		
		// Time picker that moves minutes in 15-minute steps once past the first quarter hour
		private class CustomTimePickerDialog extends  TimePickerDialog{
	        /**
	         * Upper bound for the round-up loop; reaching it wraps the minute to 0.
	         */
	        private static final int MINS_IN_HOUR = 60;
	        /**
	         * Remembers the hour and minute of a rejected value, so that a later callback with
	         * exactly that pair is skipped once instead of being rounded again.
	         */
	        private Pair<Integer, Integer> ignoreTimeChangeData;
	        /**
	         * Last accepted minute; comparing with it tells whether the user scrolled up or down,
	         * and so which way to round.
	         */
	        private int lastMinute;
	        /**
	         * Minute step now in force: 1 below minute 15 and 15 from 15 to 59.
	         */
	        private int step;
	 
	        public CustomTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
	            super(context, callBack, hourOfDay, minute, is24HourView);
	            lastMinute = minute;
	            this.step = 1;
	        }
	 
	        @Override
	        public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
	            // The snap below calls updateTime, which can report back through this method; the
	            // stored pair lets one such repeat pass without further rounding.
	            if (ignoreTimeChangeData != null && ignoreTimeChangeData.first == hourOfDay && ignoreTimeChangeData.second == minute) {
	                ignoreTimeChangeData = null;
	            } else {	            	
	                // Every minute from 0 to 14 is a multiple of 1 and is accepted as is, so fine
	                // steps apply only in the first quarter hour.
	                if(minute>=15 && minute<60){
	                	step = 15;
	                }else{
	                	step = 1;
	                }
	            	
	                // Minutes on the step, such as 30 or 45, are accepted and passed to the base
	                // dialog.
	                if (minute % step == 0) {
	                    lastMinute = minute;
	                    super.onTimeChanged(timePicker, hourOfDay, minute);
	                } else {	
	                    ignoreTimeChangeData = new Pair<Integer, Integer>(hourOfDay, minute);
	                    // Minute 59 is always rounded down, since it comes from the wheel wrapping
	                    // below 0 rather than from an upward scroll.
	                    if (minute > lastMinute && minute != 59) {
	                    	// round up to the next step
	                    	for (int i = step; i <= MINS_IN_HOUR; i += step) {
	                            if (minute < i) {
	                                // Example: from 45 to 46 with step 15, i runs 15, 30, 45, 60;
	                                // 46 < 60 gives i == 60, so the minute becomes 0 and the hour
	                                // is left as it is.
	                                if (i == MINS_IN_HOUR) {
	                                    minute = 0;
	                                } else {
	                                    minute = i;
	                                }
	                                break;
	                            }
	                        }
	                    } else {
	                        // round down to the previous step
	                        for (int i = MINS_IN_HOUR-step; i >= 0; i -= step) {
	                            // Example: from 45 to 44, i starts at 45; 44 > 45 fails, then 44 >
	                            // 30 holds, so the minute snaps to 30.
	                            if (minute > i) {
	                                minute = i;
	                                break;
	                            }
	                        }
	                    }	                    
	                    // Moves the picker to the snapped minute; the listener only receives
	                    // accepted values when the user confirms.
	                    updateTime(hourOfDay, minute);
	                }
	            }
	        }	
		}		
	}	

	/**
	 * Opens the calendar screen for a result instead of a plain date dialog, and tells it whether
	 * the job is for another staff member.
	 */
	private class showDatePicker implements View.OnClickListener{

		private int mYear;
		private int mMonth;
		private int mDay;
				
		@Override
		public void onClick(View arg0) {
			
			Intent intent = new Intent(AddJobActivity.this, RescheduleCalendarView.class);
			intent.putExtra("addJob", true);
			// The IDs are compared as strings, so a null on either side gives "null" rather than
			// an exception.
			if(String.valueOf(companyStaff.getStaffID()).equals(String.valueOf(staff.getStaffID())))
				intent.putExtra("isAnotherStaff", false);
			else
				intent.putExtra("isAnotherStaff", true);
	        // The result comes back in onActivityResult under SELECT_DATE.
	        startActivityForResult(intent, SELECT_DATE);
	        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
		}
		
	}		
	
	/**
	 * Passes the date button click on to a new showDatePicker.
	 */
	private class dateListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			new showDatePicker().onClick(v);					
		}
		
	}
	
	private class submitListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			AddJob();
		}		
		
	}
	
	/**
	 * Copies the chosen client's contact and address details into the form, replacing anything
	 * typed there before.
	 */
	private class clientSpinnerListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(
				AdapterView<?> parent, View view, int pos, long id) {				
			
			// Choosing the "Select" placeholder also lands here and fills the form with its
			// defaults only.
			client = (Client)parent.getItemAtPosition(pos);
			contactPersonEt.setText(client.getClientFirstName());
			contactNoEt.setText(client.getClientPhone());
			address1Et.setText(client.getClientAddress1());
			address2Et.setText(client.getClientAddress2());
			suburbEt.setText(client.getClientCity());
			stateEt.setText(client.getClientState());
			postCodeEt.setText(client.getClientPostCode());
			// An empty country falls back to "Australia", while a null country is set as it is.
			if(client.getClientCountry() != null && client.getClientCountry().equalsIgnoreCase(""))
				countryEt.setText("Australia");	
			else
				countryEt.setText(client.getClientCountry());
					
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
	}
	
	/**
	 * Keeps companyStaff in step with the assign spinner, which decides the send call and the
	 * calendar load for another staff member.
	 */
	private class assignStaffSpinnerListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(
				AdapterView<?> parent, View view, int pos, long id) {
			
			companyStaff = (CompanyStaff)parent.getItemAtPosition(pos);						
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		
	}
		
	private class alertMessageListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();	
		}

	}
	
	/**
	 * Used after an offline save: dismisses the dialog and leaves the screen.
	 */
	private class alertSuccessMessageListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();	
			onBackPressed();
		}
	}
	
	/**
	 * Single callback for every server call on this screen; each event string moves the flow on to
	 * its next step.
	 */
	private class loadServiceResponse implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event,Object responseObject) {
			// Clients are stored, so the form can now be built from the DAO.
			if(event.equalsIgnoreCase("Clients Company Loaded Success")){
				setup();
			}else if(event.equalsIgnoreCase("Load Company Staff")){
				Staff staff = ModelFactory.getInstance(AddJobActivity.this).getStaffLoggedIn();
				new CommLoadClientByCompany(AddJobActivity.this, staff, new loadServiceResponse()).exec().makeStandardProgressBox("Loading Clients");
			}else if(event.equalsIgnoreCase("Add Job Detail Loaded")){
				onBackPressed();				
			}else if(event.equals("Calendar By Month Jobs Loaded")){
				
			}
			
		}
		
	}	
	
	/**
	 * Receives the date from the calendar screen; monthOfYear is 0-based in the same way as
	 * Calendar months.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
	             
	        // A cancelled date screen or another request code leaves selectedDate and the button
	        // unchanged.
	        if (requestCode == SELECT_DATE && resultCode == RESULT_OK) {
	        	
	        	int year           = data.getExtras().getInt("year");
	            int monthOfYear    = data.getExtras().getInt("monthOfYear");
	            int dayOfMonth     = data.getExtras().getInt("dayOfMonth");
	                    	                        
	        	Staff staff = ModelFactory.getInstance(this).getStaffLoggedIn();
	        	// The assignee's jobs for that day are loaded only when the assignee differs from
	        	// the logged-in staff and the device is online.
	        	int anotherStaff = companyStaff.getStaffID().intValue();
	        	if(anotherStaff != staff.getStaffID().intValue()){
	        		if(CustomApplication.isOnline(this)){
	        			// Sends the 1-based month, so a monthOfYear of 0 goes out as 1.
	        			new CommLoadCalendarDate(context, staff, new loadServiceResponse(), dayOfMonth, monthOfYear+1, year, companyStaff.getStaffID()).exec().makeStandardProgressBox("Loading Another Staff Jobs");
	        		}
	        	}

	        	Calendar c = Calendar.getInstance();
	        	// Calendar.set keeps the current time of day, so selectedDate carries the present
	        	// hour and minute; AddJob() uses only its date part.
	        	c.set(year, monthOfYear, dayOfMonth);
	        	selectedDate = c.getTime();    
	            // The button shows day-month-year with a 1-based month and no padding, and this
	            // text also tells validation that a date was chosen.
	            jobStartDateBtn.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
	        }	
	}	
	
	/**
	 * Checks the required fields in order and stops at the first blank one; returns true when the
	 * form is incomplete, false when it may be sent.
	 */
	private boolean validateEnterValues(){
		boolean flag = false;
	   
		if(jobTitleEt.getText().toString().equalsIgnoreCase(""))
			flag = true;		
		else if(address1Et.getText().toString().equalsIgnoreCase(""))
			flag = true;						
		else if(suburbEt.getText().toString().equalsIgnoreCase(""))
			flag = true;		
		else if(stateEt.getText().toString().equalsIgnoreCase(""))
			flag = true;		
		else if(countryEt.getText().toString().equalsIgnoreCase(""))
			flag = true;					
		else if(jobStartDateBtn.getText().toString().equalsIgnoreCase("Select Date"))
			flag = true;
		else if(clientSpinner.getSelectedItem().toString().equalsIgnoreCase("Select"))
			flag = true;				
		
		return flag;
	}
	/**
	 * The activity listens on the duration spinner, but a choice there needs no action, because
	 * AddJob() reads the selected item directly.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}		
	
	/**
	 * Handles the Back action-bar item by leaving the screen.
	 */
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onBackPressed();
			return false;
		}
		
	}	
    
    /**
     * Rebuilds the menu every time it is prepared; clearing it first means only one Back item is
     * ever shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {    	
    	menu.clear();
    	SubMenu myMenu = menu.addSubMenu("Back"); 
    	MenuItem myMenuItem = myMenu.getItem();
    	myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
    	myMenuItem.setTitle("Back");
    	myMenuItem.setTitleCondensed("Back");
    	myMenuItem.setIcon(R.drawable.ic_menu_back);
    	myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);	      	
    		return super.onPrepareOptionsMenu(menu);
    }
}
