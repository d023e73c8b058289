/*
 * Month-grid calendar for choosing a date, either returned to the caller (addJob, the default) or
 * forwarded to RescheduleJobListActivity for the job being rescheduled. The shared month Calendar
 * moves on arrow taps or swipes from SwipeGestureDetector. Each move goes through refreshCalendar,
 * which rewrites the title and has updateAdapter build a new CalendarAdapter and grid listeners.
 * The adapter gets the application's job list filtered by JobStatusEnum.isCalendarValid, or no
 * jobs when viewing another staff member. Tapping a cell resolves its date through the adapter,
 * marks it selected and then returns or forwards it.
 */
package com.zaltetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zaltetia.R;
import com.zaltetia.calendar.CalendarAdapter;
import com.zaltetia.model.Job;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.SwipeGestureDetector;

import java.util.ArrayList;
import java.util.Calendar;

public class RescheduleCalendarView extends SherlockActivity implements SwipeGestureDetector.iSwipeHandler{
	 
    private GestureDetector gestureDetector;
    /**
     * The displayed month; moveToPrevious and moveToNext change it in place, and each new adapter
     * receives it.
     */
    public Calendar month;
    public CalendarAdapter adapter;
    private Long reschulingJobID;
    public ArrayList<String> items;
    
    @Override
    public void onResume(){
    	// Rebuilds the grid on every return so it reflects the application's current job list.
    	super.onResume();
    	updateAdapter();
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);
 
        // Get calendar instance
        gestureDetector = new GestureDetector(this, new SwipeGestureDetector(this));
        Calendar calendar = Calendar.getInstance(); 
        month = calendar;
        reschulingJobID = this.getIntent().getLongExtra("reschedulingJobID", -1l);
        
        // Defaults to true, so a caller that omits addJob gets the pick-and-return mode.
        boolean isAddJob = getIntent().getBooleanExtra("addJob", true);
        
        
        items = new ArrayList<String>();
        
        if(isAddJob){
        	setTitle("Select Date");
        }
        
        // Instantiating CalendarAdapter class
        // passing the calendar instance to adapter class to get all the
        // date informations like month, year etc
        updateAdapter();

        // setting values to textview to display current month and year
        TextView title = (TextView) findViewById(R.id.title); 
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));

        // adding a click event on the left arrow navigator
        TextView previous = (TextView) findViewById(R.id.previous);

        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToPrevious();
            }
        });

        // adding a click event on the right arrow navigator
        TextView next = (TextView) findViewById(R.id.next);

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToNext();
            }
        });
        
        // logging the height difference between the root view and the calendar layout
        final View activityRootView = findViewById(R.id.calendar_root);
        // Only logs the height difference on each layout pass; nothing is resized.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                Log.e("heigt of mistery: ", String.valueOf(heightDiff));
            }
        });
        
        refreshCalendar();
    }
    
    private void updateAdapter(){
    	
    	ArrayList<Job> joblist = null;
    	
    	// For another staff member the adapter gets null instead of a job list.
    	if(getIntent().getBooleanExtra("isAnotherStaff", false)){
    	
    		adapter = new CalendarAdapter(joblist, this, month, false);
    		
    	}else{
    	
    		joblist = ((CustomApplication) getApplication()).getJobList();
    		
    		// With no application job list yet, the grid is left untouched: no adapter and no
    		// listeners are set.
    		if(joblist == null) return;
    		
    		// The loop walks a clone so entries can be removed from joblist, the same object
    		// getJobList returned, without a ConcurrentModificationException.
    		ArrayList<Job> joblistClone = (ArrayList<Job>)((CustomApplication) getApplication()).getJobList().clone();
    		
    		for (Job j : joblistClone){
    			if(!JobStatusEnum.isCalendarValid(j))
    				joblist.remove(j);
    		}
    		adapter = new CalendarAdapter(joblist, this, month, false);
    	}
    	
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
        Log.e("rescheculedca ++++++++", String.valueOf(adapter.getCount()));
 
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position,long id) {
            	invokeDate(position);
            }
        });
        
        // Passes grid touches to onTouchEvent so swipes starting over cells reach the gesture
        // detector.
        gridview.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				return onTouchEvent(e);
			}
        	
        });
    }
    
    private void invokeDate(int position){
    	
		Calendar date = adapter.getDateAtPosition(position);
		
		adapter.changeSelectedDate(date);
		adapter.notifyDataSetChanged();
		Log.e("rescheculed 2 ++++++++", String.valueOf(adapter.getCount()));
		
		boolean isAddJob = getIntent().getBooleanExtra("addJob", true);
		
        if(isAddJob){
        	
        	// The launching intent is reused as the result, so the caller gets its own extras back
        	// plus result, year, the zero-based Calendar.MONTH value and dayOfMonth.
        	Intent resultIntent = getIntent();
        	resultIntent.putExtra("result", true);
            resultIntent.putExtra("year", date.get(Calendar.YEAR));
            resultIntent.putExtra("monthOfYear", date.get(Calendar.MONTH));
            resultIntent.putExtra("dayOfMonth", date.get(Calendar.DAY_OF_MONTH));
        	setResult(RESULT_OK, resultIntent);
        	onBackPressed();
            
        }else{
        	
        	Intent intent = new Intent(RescheduleCalendarView.this, RescheduleJobListActivity.class);
			// Date parts go as strings, the month still zero-based; the log flags and Reason are
			// forwarded unchanged.
			intent.putExtra("date", ""+date.get(Calendar.DAY_OF_MONTH));
			intent.putExtra("month", ""+date.get(Calendar.MONTH));
			intent.putExtra("year", ""+date.get(Calendar.YEAR));
			intent.putExtra("reschedulingJobID", reschulingJobID);
			
			intent.putExtra("regularLog", getIntent().getBooleanExtra("regularLog", false));
			intent.putExtra("overLog", getIntent().getBooleanExtra("overLog", false));
			intent.putExtra("partLog", getIntent().getBooleanExtra("partLog", false));
			intent.putExtra("imagesLog", getIntent().getBooleanExtra("imagesLog", false));
			intent.putExtra("notesLog", getIntent().getBooleanExtra("notesLog", false));
			
			String reason = getIntent().getStringExtra("Reason");
			intent.putExtra("Reason", reason);
			
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        	
        }
    }
    
    private void moveToPrevious() {
        // In the first month the year drops by one and the date becomes day 1 of the last month,
        // so January of year Y becomes December 1 of Y-1; otherwise Calendar.add steps back a
        // month, clamping the day, so March 31 becomes the last day of February.
        if (month.get(Calendar.MONTH)== month
                .getActualMinimum(Calendar.MONTH)) {                	
            month.set((month.get(Calendar.YEAR) - 1), month
                    .getActualMaximum(Calendar.MONTH), 1);
        } else {
            month.add(Calendar.MONTH, -1);
        }
        refreshCalendar();
    }
 
    private void moveToNext() {
        // Mirror of moveToPrevious: the last month becomes January 1 of the next year, otherwise
        // one month is added with the day clamped.
        if (month.get(Calendar.MONTH)== month
                .getActualMaximum(Calendar.MONTH)) {
            month
                    .set((month.get(Calendar.YEAR) + 1), month
                            .getActualMinimum(Calendar.MONTH), 1);
        } else {
            month.add(Calendar.MONTH, 1);
        }
        refreshCalendar();
    } 
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // Gestures the detector consumes return true; all other events get the default handling.
       if (gestureDetector.onTouchEvent(event))
         return true;
       else
         return super.onTouchEvent(event);
     }
 
    private void refreshCalendar()
    {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
        
        updateAdapter();
    }

	@Override
	public void onRightSwipe() {
		moveToPrevious();		
	}

	@Override
	public void onLeftSwipe() {
		moveToNext();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
 
}
