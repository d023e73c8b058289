/*
 * Shows one job's status history as one row per status record, followed by a bold row with the
 * total time worked. onCreate reads the job id from the intent, loads the Job, and asks for a
 * forced reload. onResume then reloads only when the data is stale. When online, a reload runs
 * CommLoadJobStatusHistory, whose callback rebuilds the list through makeList; offline, the list
 * is built from stored records. Tapping a row opens a map at the coordinates saved with that
 * record.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.JobStatusRecord;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommLoadJobStatusHistory;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class JobStatusHistoryList extends SherlockActivity {

	/**
	 * Set once in onCreate and then read by loading, list building and the duration calculation.
	 */
	private Job job;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_history);
        
        // A value of -1 means the intent carried no job id, so the screen closes, and the return
        // keeps it from loading anything.
        Long jobID = getIntent().getLongExtra("jobID", -1);
        if(jobID == -1) {
            onBackPressed();
            return;
        }
        JobDao jDao = ((ModelFactory.getInstance(this)).getDaoSession()).getJobDao();
        job = jDao.load(jobID);
        // The first display forces a reload. onResume also runs after onCreate and calls the
        // non-forced overload, which reloads only when the data is stale.
        loadAllItems(true);
    }
    private void loadAllItems(){ loadAllItems(false);}
    private void loadAllItems(boolean forceReload){
    	// A server load happens when it is forced or when Util.dataOutOfDate judges the last load
    	// time stale; offline, even a forced load falls back to the stored records.
    	if(forceReload || Util.dataOutOfDate(job.getLastLoadedJobStatusHistory())){
			Staff loggedStaff = 
					(ModelFactory.getInstance(this)).getStaffLoggedIn();
	    		if(CustomApplication.isOnline(this)){
    				// The request is asynchronous, so makeList runs later through the
    				// loadedHistoryList callback rather than here.
    				new CommLoadJobStatusHistory(this, loggedStaff,new loadedHistoryList(),job)
		        		.exec().makeStandardProgressBox("Loading job status history...");
	    		}else{
    				makeList();
	    		}
    	}else{
			makeList();

    	}
    	
    }
    
    /**
     * Walks the records in list order. INPROGRESS opens a span, and ONHOLD or COMPLETED closes any
     * open span and adds its length. For example, INPROGRESS at 10:00, ONHOLD at 10:30, INPROGRESS
     * at 11:00, with the time now 11:15, gives 30 + 15 = 45 minutes in milliseconds.
     */
    public static long getTotalTimeDuration(Job job){
    	List<JobStatusRecord> recList = job.getJobStatusRecords();
		JobStatusRecord lastInProgress = null;
		JobStatusRecord firstInProgress = null;
    	long timeDuration =0;
    	boolean firstPause = true;
		for(JobStatusRecord rec: recList){
    		// A STARTED record drops any open span and sets the total to the time elapsed since
    		// it. That value stands only until the first closed span, or a span open at the end, replaces it.
    		if(rec.getJobStatusID().equals(JobStatusEnum.STARTED.getValue())){
    			lastInProgress= null;firstInProgress=null;
    			lastInProgress = rec;
    			timeDuration = (Calendar.getInstance().getTimeInMillis() - lastInProgress.getCreatedOn().getTime());
    		}else if(rec.getJobStatusID().equals(JobStatusEnum.INPROGRESS.getValue())){
    			lastInProgress = rec;
    			firstInProgress = rec;
    		}else if(rec.getJobStatusID().equals(JobStatusEnum.ONHOLD.getValue())
    				|| rec.getJobStatusID().equals(JobStatusEnum.COMPLETED.getValue())) {
    			if(lastInProgress != null){
    				
    				// The first closed span sets the total to zero, which drops the STARTED-to-now
    				// figure so it is not added on top of real spans.
    				if(firstPause){
    					firstPause = false;
    					timeDuration = 0;
    				}
    				timeDuration += (rec.getCreatedOn().getTime() - lastInProgress.getCreatedOn().getTime());
    				lastInProgress= null; firstInProgress=null;
    			}
    		}
    	}
    	// Only INPROGRESS sets firstInProgress, so a span opened by STARTED and never closed keeps
    	// its elapsed value from the STARTED branch instead of being added here.
    	if(firstInProgress != null){
    		// If no span ever closed, an open INPROGRESS span replaces any STARTED estimate
    		// instead of adding to it.
    		if(firstPause) timeDuration = 0;
    		timeDuration += ( Calendar.getInstance().getTimeInMillis() - firstInProgress.getCreatedOn().getTime());
    	}
    	Log.w("Time Duration", "Time Duration "+ timeDuration);
    	return timeDuration;

    }
    /**
     * Gives the 0 to 59 minute part. For example, 3,900,000 ms is 65 minutes, so this returns 5
     * and the hours method returns 1.
     */
    public static long getMinutesFromTimeDuration(long timeDuration){
    	return ((timeDuration/(1000))/(60))%60;
    }
    public static long getHoursFromTimeDuration(long timeDuration){
    	return ((timeDuration/(1000))/(60*60))%24;
    }
    /**
     * Days take no modulus, so a long duration keeps growing here while hours stay below 24.
     */
    public static long getDaysFromTimeDuration(long timeDuration){
    	return ((timeDuration/(1000))/(60*60*24));

    }
    
    private void makeList(){
    	
    	// The records are read again here so that a list rebuilt after a server load shows its
    	// results.
    	job.resetJobStatusRecords();
        List<JobStatusRecord> recList = job.getJobStatusRecords();
        Log.d("Job Status MakeList Size", ""+recList.size());
        LinearLayout root = (LinearLayout)findViewById(R.id.rootLinear);
        // makeList runs on resume, on refresh and from the server callback, so old rows are
        // removed first to avoid duplicates.
        root.removeAllViews();
		
        LayoutInflater lf = getLayoutInflater();
        int i = 0;
        
		SimpleDateFormat dfd = new SimpleDateFormat("d/MM");
		SimpleDateFormat dft = new SimpleDateFormat("h:mm a");
		
    	for(JobStatusRecord rec: recList){
    		LinearLayout newSection = 
    				(LinearLayout) lf.inflate(R.layout.job_status_history_row, null);
    		
    		// i is incremented before the test, so the 1st, 3rd, 5th and later odd rows get the
    		// grey background.
    		if(++i%2 == 1) newSection.setBackgroundColor(0xffdedede);
    		
    		((TextView) newSection.findViewById(R.id.statusNameTv)).setText(rec.getJobStatus().getJobStatusName());
    		((TextView) newSection.findViewById(R.id.statusTimeTv)).setText(dft.format(rec.getCreatedOn()));
    		((TextView) newSection.findViewById(R.id.statusDateTv)).setText(dfd.format(rec.getCreatedOn()));
    		
    		newSection.setOnClickListener(new viewDocument(rec));
    		root.addView(newSection);
    	}
    	long timeDuration = getTotalTimeDuration(job);    	
    	Long minutesTotal = getMinutesFromTimeDuration(timeDuration);
    	Long hoursTotal = getHoursFromTimeDuration(timeDuration);
    	Long daysTotal = getDaysFromTimeDuration(timeDuration);
    	
    	// Minutes always show, even "0 minute", while hours and days are blank at zero; the plural
    	// "s" is added only above 1. For example, 90,060,000 ms gives "1 hour 1 minute" and "1
    	// day".
    	String minutesText = minutesTotal >= 0 ? minutesTotal+" minute"+(minutesTotal > 1 ? "s" : "") : ""; 
    	String hoursText = hoursTotal >0? hoursTotal+" hour"+(hoursTotal > 1 ? "s" : "") : ""; 
    	String daysText = daysTotal >0? daysTotal+" day"+(daysTotal > 1 ? "s" : "") : ""; 
    	
		LinearLayout sumSection = 
				(LinearLayout) lf.inflate(R.layout.job_status_history_row, null);
    	// The row's own typeface is reused so the bold text stays in the same font family.
    	Typeface tf = ((TextView) sumSection.findViewById(R.id.statusNameTv)).getTypeface();
		((TextView) sumSection.findViewById(R.id.statusNameTv)).setText("Total time");
    	
		((TextView) sumSection.findViewById(R.id.statusTimeTv)).setText(hoursText+" "+minutesText);
		((TextView) sumSection.findViewById(R.id.statusDateTv)).setText(daysText);
		
    	((TextView) sumSection.findViewById(R.id.statusNameTv)).setTypeface(tf, Typeface.BOLD);
    	((TextView) sumSection.findViewById(R.id.statusTimeTv)).setTypeface(tf, Typeface.BOLD);
    	((TextView) sumSection.findViewById(R.id.statusTimeTv)).setTextSize(15);
		((TextView) sumSection.findViewById(R.id.statusDateTv)).setTypeface(tf, Typeface.BOLD);
		root.addView(sumSection);


    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
     	// The menu is cleared each time it is prepared, so the Refresh item is not added again.
     	menu.clear();

    	MenuItem refreshBtn = menu.add("Refresh");
    	refreshBtn.setOnMenuItemClickListener(new clickRefreshHandler());
    	refreshBtn.setTitleCondensed("Refresh");
    	refreshBtn.setIcon(R.drawable.ic_refresh);
    	refreshBtn.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
    	
    	
		return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	
    	loadAllItems();
    }
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-right transition when leaving, including the early exit for a missing
		// job id.
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

	}
    
    private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener{

		@Override
		public boolean onMenuItemClick(
				com.actionbarsherlock.view.MenuItem item) {
			// Refresh always asks for a forced reload, which still uses stored data when offline.
			loadAllItems(true);
			return false;
		}
    	
    }
    /**
     * Each row holds its own record, so a tap opens a geo: URI at that record's latitude and
     * longitude, zoomed to level 19.
     */
    private class viewDocument implements View.OnClickListener{
    	private JobStatusRecord rec;
    	public viewDocument(JobStatusRecord rec){
    		this.rec = rec;
    	}

		@Override
		public void onClick(View v) {
			 try{    				
    				String uri = String.format(Locale.ENGLISH, "geo:%s,%s?z=19", rec.getLatitude(), rec.getLongitude());

    				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));            					
    				startActivity(intent);
    				JobStatusHistoryList.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    			}catch(ActivityNotFoundException ex){
    				AlertDialog myAlert = new AlertDialog.Builder(JobStatusHistoryList.this).create();
    				myAlert.setTitle("Error: program not found.");
    				myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
   					myAlert.setMessage("Please install google maps then try again");
   					myAlert.show();					  
    			}
		}
    	
    }
    private class loadedHistoryList implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event, Object val) {
			// Only this event rebuilds the list; any other event from the request is ignored.
			if(event.equals("Job Status History loaded")){
				makeList();
			}
		}
    	
    }
}
