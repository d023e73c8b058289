/*
 * Shows one day's jobs as blocks on a half-hour timeline and lets the user tap a time row to move
 * a chosen job to that time. onCreate reads the day, the job to move and the pass-through
 * reschedule options from the intent, then makeTableBG lays out the job overlays and the time
 * rows. onResume then runs validateClients, which fills in missing clients and refreshes the
 * client names shown on the overlays. A row tap sends the new time to the server when online, or
 * records it offline; both routes end in rescheduleCleanup, which marks the job rescheduled and
 * returns to the calendar. Server replies come back through JobListLoadResponder, which may rerun
 * validateClients.
 */
package com.zaltetia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineUpdateJobReschedule;
import com.zaltetia.servercomm.CommLoadClientDetails;
import com.zaltetia.servercomm.CommSendJobReschedule;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobListAdapter;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RescheduleJobListActivity extends SherlockActivity {

	private ListView listView;

	// height of one hour in the timeline, in dp
	private final float HOUR_HEIGHT = 201.5f;
	/**
	 * month goes straight into Calendar.MONTH in makeTableBG, so it must use Calendar's zero-based
	 * months.
	 */
	private int day, month, year;
	/**
	 * These flags and reason are not read here; they travel unchanged into the online or offline
	 * reschedule request.
	 */
	private boolean isRegular, isOvertime, isPart, isImages, isNotes;
	private String reason;

	/**
	 * The job being moved, looked up by the ID in the intent; rescheduleCleanup later updates its
	 * status.
	 */
	private Job job;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reschedule_job_list);

		// The date parts arrive as strings; Integer.valueOf throws if any of them is missing or
		// not a number.
		this.day = Integer.valueOf(getIntent().getStringExtra("date"));
		this.month = Integer.valueOf(getIntent().getStringExtra("month"));
		this.year = Integer.valueOf(getIntent().getStringExtra("year"));
		this.isRegular = getIntent().getBooleanExtra("regularLog", true);
		this.isOvertime = getIntent().getBooleanExtra("overLog", true);
		this.isPart = getIntent().getBooleanExtra("partLog", true);
		this.isImages = getIntent().getBooleanExtra("imagesLog", true);
		this.isNotes = getIntent().getBooleanExtra("notesLog", true);
		this.reason = getIntent().getStringExtra("Reason");

		// find the job.
		Long jobID = getIntent().getLongExtra("reschedulingJobID", -1);
		// -1 is the default when no job ID was passed; the rest of onCreate still runs after the
		// back press.
		if (jobID == -1) {
			onBackPressed();
		}
		this.job = ModelFactory.getInstance(this).getJobByID(jobID);

		listView = (ListView) findViewById(R.id.listView);

		CustomApplication app = (CustomApplication) getApplication();
		Job[] allJobs = JobListAdapter.getJobArrayForDate(
				app.getJobList(), day, month, year);

		// remove non-displayed jobs
		ArrayList<Job> jobsMutable = new ArrayList<Job>();
		for (Job j : allJobs) {
			// Only jobs that isCalendarValid accepts get overlays, and validateClients applies the
			// same filter.
			if (JobStatusEnum.isCalendarValid(j)) {
				jobsMutable.add(j);
			}
		}
		Job[] validJobs = jobsMutable.toArray(new Job[0]);

		makeTableBG(validJobs);

	}

	/**
	 * Sets the item click handler on the list view and makes sure
	 * the jobs of the day have their clients.
	 */
	private void adaptAdapter() {
		if (this.listView != null) {
			this.listView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							JobListAdapter.spawnJobDetail(parent, view,
									position, id, RescheduleJobListActivity.this);
						}

					});

			// Runs on every onResume, so client names are checked again each time the screen comes
			// back.
			validateClients();
		}
	}

	private void validateClients() {
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		CustomApplication app = (CustomApplication) getApplication();
		Job[] allJobs = JobListAdapter.getJobArrayForDate(
				app.getJobList(), day, month, year);

		// remove non-displayed jobs
		ArrayList<Job> jobsMutable = new ArrayList<Job>();
		for (Job j : allJobs) {
			if (JobStatusEnum.isCalendarValid(j)) {
				jobsMutable.add(j);
			}
		}
		Job[] validJobs = jobsMutable.toArray(new Job[0]);

		// Go through all the jobs, making sure that each one has an associated
		// client.
		ClientDao clientDao = ModelFactory.getInstance(this).getDaoSession()
				.getClientDao();

		if (CustomApplication.isOnline(this)) {

			for (Job j : validJobs) {
				if (j.getClient() == null) {
					if (DaoUtil.getClientByID(null, j.getClientID()) == null) {
						// A placeholder client holding only the ID is attached and stored before
						// the details request, so when the responder reruns validateClients this
						// job already has a client and no second request goes out for it.
						Client newClient = new Client();
						newClient.setClientID(j.getClientID());
						j.setClient(newClient);
						clientDao.insertOrReplace(newClient);
						new CommLoadClientDetails(this, // context
								loggedStaff,
								new JobListLoadResponder(), newClient).exec();
					} else {

						j.setClient(DaoUtil.getClientByID(null,
								j.getClientID()));
					}
				}
			}
		}
		// This refresh runs online or offline; each overlay reads the client from the Job kept as
		// its tag, so names appear as soon as those jobs have clients.
		FrameLayout frameRoot = (FrameLayout) findViewById(R.id.mainFrameContainer);
		for (int i = 0; i < frameRoot.getChildCount(); i++) {
			View child = frameRoot.getChildAt(i);
			if (child.getTag() instanceof Job) {
				Client client = ((Job) child.getTag()).getClient();
				((TextView) child.findViewById(R.id.jobClient))
						.setText(client != null ? client.getClientCompany() : "");
			}
		}
		this.listView.postInvalidate();
	}

	/**
	 * Draws the day: one overlay per job in the frame, placed by start time and sized by duration,
	 * and a column of half-hour time rows in root, each clickable to reschedule to its time.
	 */
	private void makeTableBG(Job[] allJobs) {
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout root = (LinearLayout) findViewById(R.id.backgroundView);
		SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
		
		Calendar c = Calendar.getInstance();
		Calendar lastTime=Calendar.getInstance();
		
		// Midnight of the chosen day is the top of the timeline, so firstHour and firstMinute are
		// both 0 and every offset is measured from there.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.DAY_OF_MONTH, this.day);
		c.set(Calendar.MONTH, this.month);
		c.set(Calendar.YEAR, this.year);
		lastTime.setTime(c.getTime());
		// The timeline reaches at least 23:00; a job ending later pushes lastTime further.
		lastTime.add(Calendar.HOUR_OF_DAY, 23);
		
		Date firstDateInstance = c.getTime();
		int firstHour = c.get(Calendar.HOUR_OF_DAY);
		int firstMinute = c.get(Calendar.MINUTE);

		// Converts the dp hour height to pixels for this screen, so all heights and offsets below
		// are in pixels.
		float hourHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOUR_HEIGHT, 
				((FrameLayout)findViewById(R.id.mainFrameContainer)).getContext().getResources().getDisplayMetrics());
		FrameLayout frameRoot = (FrameLayout)findViewById(R.id.mainFrameContainer);
		for(Job j : allJobs){
			LinearLayout jobOverlay = (LinearLayout)inflater.inflate(R.layout.reschedule_job_list_job, null);
			c.setTime(j.getBookedDate());

			// duration is in hours; split it into whole hours and minutes
			double jDur = Double.parseDouble(j.getJobDuration()); 
			System.out.println("Doubloe val:"+jDur); 
			long iPart = (long) jDur; 
			double fPart = jDur - iPart;
			int minutePart= (int) (fPart * 60);

			c.add(Calendar.HOUR_OF_DAY, safeLongToInt(iPart));
			c.add(Calendar.MINUTE, minutePart);

			float jobDuration = (float) jDur;
			if(c.getTime().after(lastTime.getTime())){
				lastTime.setTime(c.getTime());
			}

			LinearLayout.LayoutParams layoutParams = 
					(LinearLayout.LayoutParams) 
					jobOverlay.findViewById(R.id.jobDetailsGroup).getLayoutParams();
			// Height grows linearly with duration: with hourHeight H, a 1.75-hour job is 1.75*H
			// pixels tall.
			layoutParams.height = (int) (jobDuration*hourHeight);
			// c is reset to the start time because the lines above moved it to the job's end.
			c.setTime(j.getBookedDate());
			float offset = (c.get(Calendar.HOUR_OF_DAY) - firstHour)*hourHeight;

			// Start minutes snap to two slots: a 9:00 job sits at 9*H, while 9:15, 9:30 or 9:45
			// all sit at 9.5*H.
			layoutParams.topMargin = (int)(offset
					+ (c.get(Calendar.MINUTE)!=firstMinute?hourHeight/2.0f:0.0f));
			jobOverlay.findViewById(R.id.jobDetailsGroup).setLayoutParams(layoutParams);
			
			//Manual Fill
			String clientName = j.getClient()!=null ? j.getClient().getClientCompany() : "";
			((TextView)jobOverlay.findViewById(R.id.jobTitle)).setText(j.getJobTitle());
			((TextView)jobOverlay.findViewById(R.id.jobClient)).setText(clientName);
			((TextView)jobOverlay.findViewById(R.id.jobAddress)).setText(j.getCity());

			// The tag lets validateClients find this overlay and refresh its client name later.
			jobOverlay.setTag(j);
			frameRoot.addView(jobOverlay);
		}
		// Rows start again from midnight, since c was last set to a job's booked date.
		c.setTime(firstDateInstance);
		int lastHour = lastTime.get(Calendar.HOUR_OF_DAY);
		int lastMinute = lastTime.get(Calendar.MINUTE);
		Log.w("Last Hour :",lastHour+"");
		Log.w("First Hour :",firstHour+"");
		Log.w("Result", ""+(2*(lastHour-firstHour))+(lastMinute!=firstMinute?1:0)+1);
		// one row per half hour
		for(int i=0;i<=(2*(lastHour-firstHour))+(lastMinute!=firstMinute?1:0)+1;i++){
			LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.activity_reschedule_job_list_item, null);
			((TextView)ll.findViewById(R.id.timeTv)).setText(df.format(c.getTime()));
			root.addView(ll);

			// Each row captures its own Date, so the click handler knows the chosen slot even
			// though c keeps moving.
			ll.setOnClickListener(new onClickTime(c.getTime()));
			// The first row shows AM/PM; after each 11:30 row the next label (12:00) shows it
			// again, and every other row shows only hours and minutes.
			if(c.get(Calendar.HOUR)==11 && c.get(Calendar.MINUTE)==30)
				df = new SimpleDateFormat("hh:mm a");
			else
				df= new SimpleDateFormat("hh:mm");
			c.add(Calendar.MINUTE, 30);
		}

	}

	/**
	 * Throws IllegalArgumentException rather than truncating when the value does not fit in an
	 * int.
	 */
	public static int safeLongToInt(long l) {
		if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
			throw new IllegalArgumentException
			(l + " cannot be cast to int without changing its value.");
		}
		return (int) l;
	}


	/**
	 * Shared end of both reschedule routes: called directly when offline, or by the responder
	 * after the server reports success.
	 */
	private void rescheduleCleanup(){
		Toast.makeText(this, "Job Rescheduled.", Toast.LENGTH_SHORT).show();

		// The new status is saved locally before leaving, so the calendar sees the job as
		// rescheduled.
		this.job.setJobStatusID(JobStatusEnum.RESCHEDULED.getValue());
		this.job.update();

		// return to calendar
		Intent calendarActivity = new Intent(this, CalendarView.class);
		// The extra tells the calendar screen to refresh its data.
		calendarActivity.putExtra("queRefresh", true);
		startActivity(calendarActivity);

		finish();
	}

	@Override
	public void onResume(){
		super.onResume();
		adaptAdapter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// onPrepareOptionsMenu clears the menu, so this screen shows no action items.
		onPrepareOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		menu.clear();
		return super.onPrepareOptionsMenu(menu);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	/**
	 * Click handler for one time row: turns that row's time into a reschedule request for job.
	 */
	private class onClickTime implements View.OnClickListener {

		private Date listenerDate;
		public onClickTime(Date listenerDate){
			this.listenerDate = listenerDate;
		}

		@Override
		public void onClick(View v) {
			TimePicker tp = new TimePicker(RescheduleJobListActivity.this);
			Calendar c = Calendar.getInstance();
			c.setTime(listenerDate);
			tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
			tp.setCurrentMinute(c.get(Calendar.MINUTE));
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy hh:mm a");

			Staff loggedStaff = ModelFactory.getInstance(RescheduleJobListActivity.this).getStaffLoggedIn();
			// The row time is formatted as year-month-day hour:minute:second in the device time
			// zone; that string is sent as the new booking time.
			Time now = new Time(Time.getCurrentTimezone());
			now.set(c.getTimeInMillis());			
			String newDate = now.format("%Y-%m-%d %T") ;
			System.out.println("secili saat" + newDate);

			// decide what to do with the date selection
			if (CustomApplication.isOnline(RescheduleJobListActivity.this))
			{
				new CommSendJobReschedule(RescheduleJobListActivity.this, loggedStaff, 
						new JobListLoadResponder(),
						job, newDate, 
						isRegular, isOvertime, isPart, isImages, isNotes, reason)
				.exec()
				.makeStandardProgressBox("Rescheduling job...");
			}

			else // offline
			{
				new OfflineUpdateJobReschedule(RescheduleJobListActivity.this, loggedStaff, 
						job, newDate, 
						isRegular, isOvertime, isPart, isImages, isNotes, reason);
				rescheduleCleanup();
			}

		}
		/**
		 * Handles a time-picker dialog: on the positive button it keeps the row's day but takes
		 * hour and minute from the picker, then sends the same request as onClick.
		 */
		private class handleTimeDialogResponse implements DialogInterface.OnClickListener{
			private TimePicker tp;

			public handleTimeDialogResponse(TimePicker newTp){
				this.tp=newTp;
			}
			@Override
			public void onClick(DialogInterface diag, int button) {
				diag.dismiss();
				if(button==DialogInterface.BUTTON_POSITIVE){
					Calendar c = Calendar.getInstance();
					c.setTime(listenerDate);
					c.set(Calendar.HOUR_OF_DAY, tp.getCurrentHour());
					c.set(Calendar.MINUTE, tp.getCurrentMinute());

					SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy hh:mm a");

					Staff loggedStaff = ModelFactory.getInstance(RescheduleJobListActivity.this).getStaffLoggedIn();
					Time now = new Time(Time.getCurrentTimezone());
					now.set(c.getTimeInMillis());			
					String newDate = now.format("%Y-%m-%d %T") ;
					// decide what to do with the date selection
					if (CustomApplication.isOnline(RescheduleJobListActivity.this))
					{
						new CommSendJobReschedule(RescheduleJobListActivity.this, loggedStaff, 
								new JobListLoadResponder(),
								job, newDate, 
								isRegular, isOvertime, isPart, isImages, isNotes, reason)
						.exec()
						.makeStandardProgressBox("Rescheduling job...");
					}

					else // offline
					{
						new OfflineUpdateJobReschedule(RescheduleJobListActivity.this, loggedStaff, 
								job, newDate, 
								isRegular, isOvertime, isPart, isImages, isNotes, reason);
						rescheduleCleanup();
					}
				}
			}
		}
	}

	// LIST LOAD RESPONDER ----------------------------------------------------
	private class JobListLoadResponder implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event, Object val) {
			if (event.equals("Clients Loaded Success")) {
				// Rerunning validateClients after details load refreshes the names shown on the
				// overlays.
				validateClients();
			}
			else if (event.equals("Reschedule Job Successful")){
				rescheduleCleanup();
			}
		}

	}


}
