/*
 * Shows the jobs booked for one day, given by intent extras, as a list under a date header, and
 * lets the logged-in staff member start, finish or cancel a shift or travel through a draggable
 * floating image. A short tap on the image reads StaffLog row 1 to pick one of four dialog
 * layouts. Each choice either sends a server request when online or builds an offline record
 * object, then writes the new state back to that row. validateClients rebuilds the list from the
 * application's job list, filtered by date and status, and server responses re-enter it through
 * JobListLoadResponder. The Navigate action opens a route choice that starts ViewMapActivity for
 * the same date.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffLog;
import com.zaltetia.model.StaffLogDao;
import com.zaltetia.nav.navJobList;
import com.zaltetia.offline.OfflineDeleteStaffShift;
import com.zaltetia.offline.OfflineDeleteStaffTravelling;
import com.zaltetia.offline.OfflineInsertStaffShiftEnd;
import com.zaltetia.offline.OfflineInsertStaffShiftStart;
import com.zaltetia.offline.OfflineInsertStaffTravellingEnd;
import com.zaltetia.offline.OfflineInsertStaffTravellingStart;
import com.zaltetia.servercomm.CommLoadClientDetails;
import com.zaltetia.servercomm.CommSendShiftCancel;
import com.zaltetia.servercomm.CommSendShiftEnd;
import com.zaltetia.servercomm.CommSendShiftStart;
import com.zaltetia.servercomm.CommSendTravelCancel;
import com.zaltetia.servercomm.CommSendTravelEnd;
import com.zaltetia.servercomm.CommSendTravelStart;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobListAdapter;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the responder for the navJobList bar (serverRefresh, gotoCompleted, gotoCalender) and as
 * the touch listener for the floating image.
 */
public class JobListActivity extends SherlockActivity implements navJobList.iJobListNavResponder, View.OnTouchListener {

	private ListView listView;

	/**
	 * Day, month and year of the listed jobs, parsed once in onCreate and reused for filtering,
	 * the header text and the map intent.
	 */
	private int day;
	private int month;
	private int year;

	private JobListAdapter adapter;
	
	
	private ViewGroup mRrootLayout;
	/**
	 * Offset between the raw touch point and the image's left/top margin, captured on ACTION_DOWN
	 * so dragging keeps the finger at the same spot on the image.
	 */
	private int _xDelta;
	private int _yDelta;
	private long startClickTime;
	/**
	 * Milliseconds; a press released sooner than this is treated as a tap rather than a drag.
	 */
	private static final int MAX_CLICK_DURATION = 200;
	
	private ImageView mImageView;
	
	/**
	 * Static, so shared by every instance; onTouch reloads both from StaffLog before each dialog,
	 * and the handle methods flip or clear them.
	 */
	private static boolean inShift = false;
	private static boolean inTravel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_list);

		// The extras arrive as strings; Integer.valueOf throws NumberFormatException if any of
		// them is missing or not numeric.
		day = Integer.valueOf(getIntent().getStringExtra("date"));
		month = Integer.valueOf(getIntent().getStringExtra("month"));
		year = Integer.valueOf(getIntent().getStringExtra("year"));
		listView = (ListView) findViewById(R.id.listView);
		
		mRrootLayout = (ViewGroup) findViewById(R.id.relative_joblist);
		mImageView = (ImageView) mRrootLayout.findViewById(R.id.dragImage);
		
		// Fixes the floating image at 100x100 pixels and gives it RelativeLayout params, which
		// onTouch later casts and edits.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        mImageView.setLayoutParams(layoutParams);
        
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		
		// Places the image near the bottom-right corner; on a 1080x1920 display it starts at
		// x=930, y=1545.
		mImageView.setX(width - 150);
		mImageView.setY(height - 375);
		
		mImageView.setOnTouchListener(this);
		mImageView.setClickable(true);
		

		// Set heading to be the job date.
		View header = getLayoutInflater()
				.inflate(R.layout.job_list_header_row, null);
		TextView tV = (TextView) header.findViewById(R.id.txtHeader);
		tV.setText(Util.formatDateEnglish(day, month, year));
		// The header is added before any adapter is set, and since it carries no data item,
		// onItemClick sees null for it.
		listView.addHeaderView(header);

		// Wires this activity as the navJobList responder, then builds the list once; onResume
		// rebuilds it again.
		navJobList.spawn(this, this);
		adaptAdapter();

	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        
		// ACTION_MASK strips the pointer index so multi-touch variants still match the plain
		// action codes.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		
		case MotionEvent.ACTION_DOWN:
			startClickTime = System.currentTimeMillis();
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Example: a touch at rawX 500 on an image with leftMargin 420 stores 80, so a move to
			// 600 puts leftMargin at 520.
			_xDelta = X - lParams.leftMargin;
            _yDelta = Y - lParams.topMargin;
			break;
			
		case MotionEvent.ACTION_UP:
	        // Only the press duration is checked, so a drag released within 200 ms also opens the
	        // dialog.
	        long clickDuration = System.currentTimeMillis() - startClickTime;
	        // a short press counts as a click and opens the shift/travel dialog
	        if(clickDuration < MAX_CLICK_DURATION) {
	            Log.e("Click", "Click click");
	            
	    		StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
	    		// Relies on a StaffLog row with key 1; greenDAO's load returns null when it is
	    		// absent, and the getter calls below would then throw.
	    		StaffLog staffLog = staffLogDao.load(1L);
	    		
	    		// A null flag counts as false, so a fresh row means neither shift nor travel is
	    		// running.
	    		if(staffLog.getTravellingType() == null || staffLog.getTravellingType() == false) {
	    			inTravel = false;
	    		} else {
	    			inTravel = true;
	    		}
	    		
	    		if(staffLog.getShiftType() == null || staffLog.getShiftType() == false) {
	    			inShift = false;
	    		} else {
	    			inShift = true;
	    		}
	    		
	    		
	    		// The four checks are mutually exclusive, so exactly one dialog type is chosen: 0
	    		// both active, 1 shift only, 2 travel only, 3 neither.
	    		if(inShift == true && inTravel == true) {
	    			//Both
	    			getDialog(0);
	    		}
	    		
	    		if(inShift == true && inTravel == false) {
	    			getDialog(1);
	    		}
	    		
	    		if(inShift == false && inTravel == true) {
	    			getDialog(2);
	    		}
	    		
	    		if(inShift == false && inTravel ==false) {
	    			getDialog(3);
	    		}
	    		
	       } 
           
			break;
		case MotionEvent.ACTION_MOVE:
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		   layoutParams.leftMargin = X - _xDelta;
           layoutParams.topMargin = Y - _yDelta;
           // Negative right and bottom margins keep the 100x100 view from being squeezed when it
           // is dragged near the right or bottom edge.
           layoutParams.rightMargin = -250;
           layoutParams.bottomMargin = -250;
           view.setLayoutParams(layoutParams);
			break;
		}
		
		mRrootLayout.invalidate();
        // Consuming every event keeps the image receiving the whole gesture, including MOVE and
        // UP.
        return true;
	}
	
	/**
	 * Type fixes both the button labels and what each listener does, so the switch blocks below
	 * must stay aligned with the label switch.
	 */
	private void getDialog(final int Type) {
		final Dialog dialog = new Dialog(JobListActivity.this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("SHIFT & TRAVEL");
		
		Button button_one = (Button) dialog.findViewById(R.id.button_one);
		Button button_two = (Button) dialog.findViewById(R.id.button_two);
		Button button_tree = (Button) dialog.findViewById(R.id.button_tree);
		Button button_four = (Button) dialog.findViewById(R.id.button_four);
		Button button_five = (Button) dialog.findViewById(R.id.button_five);
		
		// Buttons not needed for a type are hidden with GONE, so their listeners have no case for
		// that type.
		switch (Type) {
		case 0: //both
			button_one.setText("Finish Shift");
			button_two.setText("Cancel Shift");
			button_tree.setText("Finish Travel");
			button_four.setText("Cancel Travel");
			button_five.setText("Cancel");
			break;
		case 1: //inShift && !inTravel
			button_one.setText("Finish Shift");
			button_two.setText("Cancel Shift");
			button_tree.setText("Start Travel");
			button_four.setText("Cancel");
			button_five.setVisibility(View.GONE);
			break;
		case 2: //!inShift && inTravel
			button_one.setText("Start Shift");
			button_two.setText("Finish Travel");
			button_tree.setText("Cancel Travel");
			button_four.setText("Cancel");
			button_five.setVisibility(View.GONE);
			break;
		case 3: //!inShift && !inTravel
			button_one.setText("Start Shift");
			button_two.setText("Start Travel");
			button_tree.setText("Cancel");
			button_four.setVisibility(View.GONE);
			button_five.setVisibility(View.GONE);
			break;
		}
		
		button_one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0:
					// Every type sends button_one here; handleStartShift flips inShift, so "Finish
					// Shift" (types 0 and 1) ends the shift and "Start Shift" (types 2 and 3)
					// starts one.
					handleStartShift();
					dialog.dismiss();
					break;
				case 1:
					handleStartShift();
					dialog.dismiss();
					break;
				case 2:
					handleStartShift();
					dialog.dismiss();
					break;
				case 3:
					handleStartShift();
					dialog.dismiss();
					break;
				}
			}
		});

		button_two.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0:
					// Types 0 and 1 label this "Cancel Shift", which goes to the cancel path;
					// types 2 and 3 use it for travel.
					handleEndShift();
					dialog.dismiss();
					break;
				case 1:
					handleEndShift();
					dialog.dismiss();
					break;
				case 2:
					// In type 2 inTravel is true, so the toggle ends travel ("Finish Travel"); in
					// type 3 it is false, so travel starts.
					handleStartTravel();
					dialog.dismiss();
					break;
				case 3:
					handleStartTravel();
					dialog.dismiss();
					break;
				}
			}
		});

		button_tree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0:
					// Type 0 shows "Finish Travel" and type 1 "Start Travel"; both rely on
					// handleStartTravel flipping the current inTravel value.
					handleStartTravel();
					dialog.dismiss();
					break;
				case 1:
					handleStartTravel();
					dialog.dismiss();
					break;
				case 2:
					handleEndTravel();
					dialog.dismiss();
					break;
				case 3:
					dialog.dismiss();
					break;
				}
			}
		});

		button_four.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0:
					// Only type 0 uses this button for an action (Cancel Travel); in types 1 and 2
					// it is the plain Cancel.
					handleEndTravel();
					dialog.dismiss();
					break;
				case 1:
					dialog.dismiss();
					break;
				case 2:
					dialog.dismiss();
					break;
				}
			}
		});

		button_five.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0:
					dialog.dismiss();
					break;
				}
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Toggles rather than sets inShift, so the result depends on the state onTouch loaded: true
	 * becomes a shift end, false a shift start.
	 */
	private void handleStartShift() {
		inShift = !inShift;
		
		Staff currentStaff = ModelFactory.getInstance(JobListActivity.this).getStaffLoggedIn();
		
		if(inShift) {
			if(CustomApplication.isOnline(JobListActivity.this)) {
				// Online, the start is sent to the server with a progress box, and the reply goes
				// to JobListLoadResponder; offline, an OfflineInsertStaffShiftStart is built for
				// the same staff instead.
				CommSendShiftStart commStart = new CommSendShiftStart(JobListActivity.this, currentStaff, new JobListLoadResponder());
				
				commStart.exec().makeStandardProgressBox();
			} else {
				OfflineInsertStaffShiftStart offlineINStaffShiftStart = new OfflineInsertStaffShiftStart(JobListActivity.this, currentStaff);	
			}
			
			// The local row is updated whether or not the server request has finished, so the next
			// tap reads the new state straight away.
			StaffLogDao staffLogDao = ModelFactory.getInstance(JobListActivity.this).getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setShiftType(true);
			staffLogDao.update(staffLog);
		} else {
			if(CustomApplication.isOnline(JobListActivity.this)) {
	    		CommSendShiftEnd commStart = new CommSendShiftEnd(JobListActivity.this, currentStaff, new JobListLoadResponder());
	    		commStart.exec().makeStandardProgressBox();
			} else {
				OfflineInsertStaffShiftEnd offlineInsertStaffShiftEnd = new OfflineInsertStaffShiftEnd(JobListActivity.this, currentStaff);
			}
			StaffLogDao staffLogDao = ModelFactory.getInstance(JobListActivity.this).getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setShiftType(false);
			staffLogDao.update(staffLog);
    	}
	}
	
	/**
	 * Cancels the shift instead of ending it, using the cancel request online or
	 * OfflineDeleteStaffShift offline, and always clears the shift flag.
	 */
	private void handleEndShift() {
		inShift = false;
		
    	Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn(); 
    	
    		
    	if(CustomApplication.isOnline(JobListActivity.this)) {
	    	CommSendShiftCancel commStart = new CommSendShiftCancel(JobListActivity.this, currentStaff, new JobListLoadResponder());
	    	commStart.exec().makeStandardProgressBox();
    	} else {
    		OfflineDeleteStaffShift offlineDeleteStaffShift = new OfflineDeleteStaffShift(JobListActivity.this, currentStaff);
    	}
    	
		StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
		StaffLog staffLog = staffLogDao.load(1L);
		staffLog.setShiftType(false);
		staffLogDao.update(staffLog);
	}
	
	/**
	 * Same toggle pattern as handleStartShift, applied to travel and the travelling flag of
	 * StaffLog row 1.
	 */
	private void handleStartTravel() {
		inTravel = !inTravel;
		
		Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		
		Log.w("inTravel", "" + inTravel);
		
		if(inTravel) {
			if(CustomApplication.isOnline(JobListActivity.this)) {
				CommSendTravelStart commStart = new CommSendTravelStart(JobListActivity.this, currentStaff, new JobListLoadResponder());
				
				commStart.exec().makeStandardProgressBox();
			} else {
				OfflineInsertStaffTravellingStart offlineInsertStartTravel = new OfflineInsertStaffTravellingStart(JobListActivity.this, currentStaff);			
			}
			
			StaffLogDao staffLogDao = ModelFactory.getInstance(JobListActivity.this).getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setTravellingType(true);
			staffLogDao.update(staffLog);
		} else {
			if(CustomApplication.isOnline(JobListActivity.this)) {
	    		CommSendTravelEnd commStart = new CommSendTravelEnd(JobListActivity.this, currentStaff, new JobListLoadResponder());
	    		commStart.exec().makeStandardProgressBox();
			} else {
				OfflineInsertStaffTravellingEnd offlineInsertTravellingEnd = new OfflineInsertStaffTravellingEnd(JobListActivity.this, currentStaff);
			}
			
			StaffLogDao staffLogDao = ModelFactory.getInstance(JobListActivity.this).getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setTravellingType(false);
			staffLogDao.update(staffLog);
    	}
	}
	
	/**
	 * Cancels travel through the cancel request or OfflineDeleteStaffTravelling, then clears the
	 * travelling flag locally.
	 */
	private void handleEndTravel() {
		inTravel = false;
		Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
    	if(CustomApplication.isOnline(JobListActivity.this)) {
    		CommSendTravelCancel commStart = new CommSendTravelCancel(JobListActivity.this, currentStaff, new JobListLoadResponder());
    		commStart.exec().makeStandardProgressBox();
    	} else {
    		OfflineDeleteStaffTravelling offlineDeleteStaffTravelling = new OfflineDeleteStaffTravelling(JobListActivity.this, currentStaff);
    	}
    	
    	
		StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
		StaffLog staffLog = staffLogDao.load(1L);
		staffLog.setTravellingType(false);
		staffLogDao.update(staffLog);
	}

	/**
	 * Installs the item click listener and then rebuilds the list, but only once listView has been
	 * found.
	 */
	private void adaptAdapter() {

		if (listView != null) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position counts the header row, whose item is null, so tapping the
					// header opens nothing.
					Job job = (Job) parent.getItemAtPosition(position);
					if (job != null) {
						Intent intent = new Intent(JobListActivity.this,
								JobDetailActivity.class);
						intent.putExtra("jobID", job.getJobID());
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				}

			});
			validateClients();
		} // end if

	}

	/**
	 * adaptAdapter runs first and so builds the list from the job list the application already
	 * holds; the active jobs fetched next are stored for later rebuilds.
	 */
	private void refreshJobList() {
		adaptAdapter();

		ModelFactory factory = ModelFactory.getInstance(this);
		CustomApplication ca = ((CustomApplication) this.getApplication());
		ca.setJobList(factory.getAllActiveJobs(this));

		Log.w("Job List Size", "" + ModelFactory.getInstance(this).getAllActiveJobs(this).size());
	}

	/**
	 * Builds the adapter from the application's jobs for the chosen date, keeping only statuses
	 * JobStatusEnum accepts for the calendar; clients are filled in only when online.
	 */
	private void validateClients() {
		CustomApplication ca = ((CustomApplication) this.getApplication());
		Job[] allJobs = JobListAdapter.getJobArrayForDate(ca.getJobList(), day, month, year);
		Log.w("allJobs.length", "" + allJobs.length);
		
		ArrayList<Job> jobsMutable = new ArrayList<Job>();
		for (Job j : allJobs) {
			// filter out job statuses that shouldnt be valid.
			if (JobStatusEnum.isCalendarValid(j)) {
				jobsMutable.add(j);
			}
		}
		allJobs = jobsMutable.toArray(new Job[]{});

		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		ClientDao clientDao = ModelFactory.getInstance(this).getDaoSession().getClientDao();

		if (CustomApplication.isOnline(this)) {
			for (Job j : allJobs) {
				if (j.getClient() == null) {
					// A missing client is given a Client holding just its ID, which is stored and
					// attached before the details request; a successful load calls back into
					// validateClients, which rebuilds the list.
					if (DaoUtil.getClientByID(null, j.getClientID()) == null) {
						// Client not cached locally, so load it from server.
						Client c = new Client();
						c.setClientID(j.getClientID());
						j.setClient(c);

						clientDao.insertOrReplace(c);

						CommLoadClientDetails loadClient = new CommLoadClientDetails(JobListActivity.this, loggedStaff, new JobListLoadResponder(), c);
						loadClient.exec();
					} else {
						// Client is cached, so fill nested dao entity.
						Client c = DaoUtil.getClientByID(null, j.getClientID());
						j.setClient(c);
					}
				}
			}
		} // end if online

		for (Job j : allJobs) {
			Log.w("Job ID List", "" + j.getJobID());
		}
		
		List<Job> jobList = new ArrayList<Job>();
		for(Job j : allJobs) {
			Log.w("Date is", "" + j.getBookedDate());
			jobList.add(j);
		}
		
		// A new adapter is created on each call, so every client load and resume replaces the
		// previous one.
		adapter = new JobListAdapter(this, R.layout.job_list_item, jobList, true);
		listView.setAdapter(adapter);
		listView.postInvalidate();
	} // end validate clients;

	/**
	 * Receives completion events from the server requests; events other than the two names below
	 * are ignored.
	 */
	private class JobListLoadResponder implements ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(String event, Object val) {

			if (event.equals("Clients Loaded Success")) {
				validateClients();
			} else if (event.equals("Calendar Jobs Loaded")) {
				refreshJobList();
			}

		}

	}

	@Override
	public void serverRefresh() {
		// Does nothing when offline.
		if (CustomApplication.isOnline(this)) {
			ModelFactory.getInstance(this).getStaffLoggedIn();
		}
	}

	@Override
	public void gotoCompleted() {
		Intent intent = new Intent(this, JobListCompletedActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void gotoCalender() {
		// Goes back through onBackPressed so the calendar return uses the same slide-right
		// animation.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on first display and on every return from another activity, such as the job detail
		// screen.
		refreshJobList();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Building the menu through onPrepareOptionsMenu keeps one code path; the clear there
		// stops the Navigate item being added twice.
		onPrepareOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clear
		menu.clear();

		SubMenu myMenu = menu.addSubMenu("Navigate");
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickNavigateHandler());
		myMenuItem.setTitle("Navigate");
		myMenuItem.setTitleCondensed("Nav");
		myMenuItem.setIcon(R.drawable.ic_menu_directions);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT
				| MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Joins the non-null address parts, putting a space before each part after the first; e.g.
	 * address1 "A", address2 null, city "C" gives "A C", while a null address1 gives a leading
	 * space.
	 */
	private String getFullAddress(Job j) {
		StringBuilder sb = new StringBuilder();
		sb.append(j.getAddress1() != null ? j.getAddress1() : "");
		sb.append(j.getAddress2() != null ? " " + j.getAddress2() : "");
		sb.append(j.getSuburb() != null ? " " + j.getSuburb() : "");
		sb.append(j.getCity() != null ? " " + j.getCity() : "");
		sb.append(j.getState() != null ? " " + j.getState() : "");
		sb.append(j.getCountry() != null ? " " + j.getCountry() : "");
		return sb.toString();
	}
	
	private class clickNavigateHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The route dialog appears only when isOfflineGetMessage returns false for this
			// activity.
			if (CustomApplication.isOfflineGetMessage(
					JobListActivity.this, false) == false) {
				AlertDialog.Builder b = new AlertDialog.Builder(
						JobListActivity.this);
				b.setIcon(R.drawable.ic_menu_directions);
				b.setTitle("Route Planner");
				b.setMessage("Please select which route type you wish to start.");

				b.setPositiveButton("Round Trip", new roundTripReciever());
				b.setNegativeButton("A->Z Trip", new AZtripReciever());
				b.setNeutralButton("Cancel", new CancelDialog());
				
				b.create().show();
			}
			
			// Returning false leaves the click unconsumed, so default menu handling still runs.
			return false;
		}
	}
	
	/**
	 * Starts the map for the chosen date with roundTrip false; the map screen gets only the date
	 * and flag, not a job list.
	 */
	private class AZtripReciever implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			
				CustomApplication ca = ((CustomApplication) JobListActivity.this.getApplication());
				Intent intent = new Intent(JobListActivity.this, ViewMapActivity.class);
				Job[] allJobs = JobListAdapter.getJobArrayForDate(ca.getJobList(),
						day, month, year);
				Log.w("AllJobs Size", "" + allJobs.length);
		
				intent.putExtra("day", day);
				intent.putExtra("month", month);
				intent.putExtra("year", year);
				intent.putExtra("roundTrip", false);
		
				startActivity(intent);
		}
	}

	/**
	 * Same as AZtripReciever but passes roundTrip true.
	 */
	private class roundTripReciever implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			
				CustomApplication ca = ((CustomApplication) JobListActivity.this.getApplication());
				Intent intent = new Intent(JobListActivity.this, ViewMapActivity.class);
				Job[] allJobs = JobListAdapter.getJobArrayForDate(ca.getJobList(),
						day, month, year);
		
				intent.putExtra("day", day);
				intent.putExtra("month", month);
				intent.putExtra("year", year);
				intent.putExtra("roundTrip", true);
		
				startActivity(intent);
		}
	}
	
	/**
	 * Shared by the neutral Cancel button of the route dialog; it only dismisses.
	 */
	private class CancelDialog implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
		}
	}

}
