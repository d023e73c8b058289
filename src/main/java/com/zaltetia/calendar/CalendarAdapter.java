/*
 * Builds a month grid of day cells for an Android adapter view and binds each cell to a view,
 * showing job counts per day. The constructor moves the given calendar to day 1 and calls
 * refreshDays. refreshDays fills days with whole weeks: the tail of the previous month, every day
 * of the month between startPos and endPos, then the head of the next month, each cell carrying
 * two job counts from jobList. getView sets each cell's text and minimum height, gives cells
 * outside startPos..endPos the out-of-month background, recolours today's cell once a second
 * through a shared Timer, and shows a count badge only when it is non-zero. Counting expects
 * jobList sorted by booked date ascending, and a list passed to setJobList only shows after
 * refreshDays runs again.
 */
package com.zaltetia.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class CalendarAdapter extends BaseAdapter{	
	/**
	 * refreshDays chooses its array size and start position formulas by this value.
	 */
	static final int FIRST_DAY_OF_WEEK = 0; // Sunday = 0, Monday = 1
	/**
	 * When true, setDynamicRowHeight takes a further 53 dp off the height the rows share.
	 */
	private boolean accountForNavigationBar = false;

    /**
     * Cells in display order, seven per row; with FIRST_DAY_OF_WEEK at 0 its length is a multiple
     * of seven, so getCount gives whole weeks.
     */
    public DateObject[] days;
    
    /**
     * Source of the per-day counts; when null, every count comes out as 0.
     */
    private ArrayList<Job> jobList;
    
    private Context mContext;

    /**
     * The caller's own Calendar, held at day 1; the month shown is read from it.
     */
    private Calendar startOfMonth;
    private Calendar endOfMonth;
    private Calendar selectedDate;
    private ArrayList<String> items;
    
    /**
     * The running flicker, if any; flickerView is the TextView it recolours, used to tell whether
     * a recycled view still owns the flicker.
     */
    private Timer flickerTimer;
    private TextView flickerView;
    
    /**
     * Indices in days of the first and last day of the shown month; cells outside this range
     * belong to the neighbouring months.
     */
    private int startPos;
    private int endPos;
    
    /**
     * Only swaps the list reference; the counts already in days stay as they were until
     * refreshDays is called.
     */
    public void setJobList(ArrayList<Job> jobList){
    	this.jobList = jobList;
    }
    
    public CalendarAdapter(ArrayList<Job> jobList, Context context, Calendar monthCalendar, boolean accountForNavigationBar) {
		this.jobList = jobList;
		this.accountForNavigationBar = accountForNavigationBar;
		// The caller's Calendar is kept, not copied, so setting DATE to 1 below also changes the
		// caller's object; selectedDate is cloned before that and keeps the original day.
		this.startOfMonth = monthCalendar;
		this.selectedDate = (Calendar) monthCalendar.clone();
		this.mContext = context;
		
		startOfMonth.set(Calendar.DATE, 1);
    	
    	items = new ArrayList<String>();
    	
    	// days must exist before getCount and getView are called, since both index into it.
    	refreshDays();
    }
    
    public int getCount() {
		return days.length;
    }
	
    public Object getItem(int position) {
		return null;
    }

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// create a new view for each item referenced by the Adapter
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell view when one is handed in; a new one is inflated only when
		// convertView is null.
		View v = convertView;
        if (convertView == null) { 
            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null); // created a new one and return it

        } 
        
        TextView dayView = (TextView)v.findViewById(R.id.date);
		dayView.setText(days[position].getDateString());
		
		setDynamicRowHeight(v, parent);
		
		// A recycled view may be the one the timer is recolouring while it now shows another date,
		// so that timer is stopped first; if the cell is still today, the flicker is started again
		// below.
		if (flickerTimer != null && flickerView == dayView) {
			flickerTimer.cancel();
			flickerTimer = null;
		}
		
		// Resets any colour a flicker left on a recycled view.
		dayView.setTextColor(Color.rgb(0, 0, 0));
		
        // Cells before startPos or after endPos hold days of the previous or next month and are
        // made neither clickable nor focusable.
        if ((position < startPos) || (position > endPos)) {
        	dayView.setClickable(false);
        	dayView.setFocusable(false);
        	v.setBackgroundResource(R.drawable.calendar_item_bg_out);
        	v.findViewById(R.id.today_icon).setVisibility(View.GONE);
        }
        else {
        	// check whether this cell is today
        	Calendar today = Calendar.getInstance();
        	// Only year, month and day are compared, so the time of day held in the cell's
        	// Calendar does not matter.
        	if ((days[position].getDate().get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (days[position].getDate().get(Calendar.MONTH) == today.get(Calendar.MONTH)) && 
        			(days[position].getDate().get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)))
			{
				
        		final TextView currentDateTv = (TextView)v.findViewById(R.id.date);
        		v.findViewById(R.id.today_icon).setVisibility(View.VISIBLE);
        		
				// make today's date flicker once a second
        		if (flickerTimer == null || flickerView != currentDateTv) {
        			if (flickerTimer != null)
        				flickerTimer.cancel();
	        		flickerTimer = new Timer();
	        		flickerView = currentDateTv;
	        		
	        		final class flickerText extends TimerTask {
	        			private TextView tv;
	        			private boolean nextPureBlack;
	        			
	        			public flickerText(TextView newTv) {
	        				tv = newTv;
	        			}
	
	        			@Override
	        			public void run() {
	        				// TimerTask runs on the Timer's own thread, so the colour change is
	        				// posted to the view's UI thread, where Android expects view changes.
	        				tv.post(new Runnable() {
	
	        					@Override
	        					public void run() {
	        						// The flag flips after every tick: the first tick, with the
	        						// flag false, sets black, the next sets the other colour, and
	        						// so on.
	        						if (nextPureBlack)
	        							tv.setTextColor(0xFFFFC926);
	        						else
	        							tv.setTextColor(0xFF000000);
	        						
	        						nextPureBlack = !nextPureBlack;
	        					}
	        					
	        				});
	        			}
	        			
	        		}
	        		
	        		// First tick at once, then every 1000 ms at a fixed rate.
	        		flickerTimer.scheduleAtFixedRate(new flickerText(currentDateTv), 0, 1000);
        		}
			}
        	else {
        		v.findViewById(R.id.today_icon).setVisibility(View.GONE);
        	}

        }

        TextView badgeView = (TextView) v.findViewById(R.id.txtCount);
        
        // A badge shows only for a non-empty count other than "0"; createDatObject sets both
        // strings for each cell it builds, so they are not null here.
        if(days[position].getBadgeValue().length() > 0 && !days[position].getBadgeValue().equals("0")) {
        	badgeView.setText(days[position].getBadgeValue());
        	badgeView.setVisibility(View.VISIBLE);
        }
        else {
        	badgeView.setVisibility(View.GONE);
        }
        
        TextView badgeViewAccepted = (TextView) v.findViewById(R.id.txtAcceptedCount);
        
        if(days[position].getActiveBadgeValue().length() > 0 && !days[position].getActiveBadgeValue().equals("0")) {
        	badgeViewAccepted.setText(days[position].getActiveBadgeValue());
        	badgeViewAccepted.setVisibility(View.VISIBLE);
        }
        else {
        	badgeViewAccepted.setVisibility(View.GONE);
        }
        
        
        return v;
    }

    /**
     * Rebuilds days from startOfMonth and jobList. Traced for a 31-day month starting on Tuesday
     * (DAY_OF_WEEK 3) and ending on Thursday (5): the array has 31 + 2 + 2 = 35 cells, startPos is
     * 2, endPos is 32, and slots 33 and 34 hold days 1 and 2 of the next month.
     */
    public void refreshDays() {
    	// clear items
    	items.clear();

    	// get end of month
    	endOfMonth = (Calendar) startOfMonth.clone();
        // Last day of the month; its weekday sets how many next-month cells close the final row.
        endOfMonth.set(Calendar.DATE, startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
    	
        // figure size of the array
        if (FIRST_DAY_OF_WEEK == 0)
            days = new DateObject[startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + startOfMonth.get(Calendar.DAY_OF_WEEK) - 1 + (7 - endOfMonth.get(Calendar.DAY_OF_WEEK))];
        else
            days = new DateObject[startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + startOfMonth.get(Calendar.DAY_OF_WEEK) - 2 + (7 - endOfMonth.get(Calendar.DAY_OF_WEEK))];
        
        
        // previous month
        Calendar lastMonth = (Calendar) startOfMonth.clone();
        lastMonth.add(Calendar.MONTH, -1);
        
        // next month
        Calendar nextMonth = (Calendar) startOfMonth.clone();
        nextMonth.add(Calendar.MONTH, 1);
        
        int day = 1;
        // First previous-month day shown: with a 31-day previous month and the month starting on
        // Tuesday (3), 31 - 3 + 2 = 30, so slots 0 and 1 get 30 and 31.
        int lastMonthStartDay = lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - (startOfMonth.get(Calendar.DAY_OF_WEEK) + FIRST_DAY_OF_WEEK) + 2;
        // DAY_OF_WEEK 1 is Sunday, where the month opens the first row; the loop bound 1 + (0 - 1)
        // is 0, so no previous-month cell is made.
        if (startOfMonth.get(Calendar.DAY_OF_WEEK) <= 1) {
			for (int i = 0; i < startOfMonth.get(Calendar.DAY_OF_WEEK) + (FIRST_DAY_OF_WEEK - 1); i++) {
			    days[i] = createDatObject(lastMonthStartDay, lastMonth.get(Calendar.MONTH), lastMonth.get(Calendar.YEAR));
			    lastMonthStartDay++;
			}

		}
        else {
        	// the last slot filled here is overwritten by the first day of the month
        	for (int i = 0; i < startOfMonth.get(Calendar.DAY_OF_WEEK) + FIRST_DAY_OF_WEEK; i++) {
        	    days[i] = createDatObject(lastMonthStartDay, lastMonth.get(Calendar.MONTH), lastMonth.get(Calendar.YEAR));
        	    lastMonthStartDay++;
        	}
        }
    	
    	// get positions
		startPos = day - 1 + (FIRST_DAY_OF_WEEK == 0 ? startOfMonth.get(Calendar.DAY_OF_WEEK) - 1 : startOfMonth.get(Calendar.DAY_OF_WEEK) - 2);
    	// startPos is the month's first weekday counted from Sunday at 0 (Tuesday gives 2); endPos
    	// adds the month length minus one, 2 + 31 - 1 = 32 in the example above.
    	endPos = startPos + startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
		
    	// populate month
    	day = 1;
		for (int i = startPos; i <= endPos; i++) {
		    days[i] = createDatObject(day, startOfMonth.get(Calendar.MONTH), startOfMonth.get(Calendar.YEAR));
		    day++;
		}
		
		// populate part of next month if needed
		day = 1;
		// A month ending on Saturday (7) fills its last row, leaving no slots past endPos.
		if (endOfMonth.get(Calendar.DAY_OF_WEEK) != 7) {
			for (int i = endPos + 1; i < days.length; i++) {
			    days[i] = createDatObject(day, nextMonth.get(Calendar.MONTH), nextMonth.get(Calendar.YEAR));
			    day++;
			}
		}
    }
    
    /**
     * Sets a minimum cell height so the rows share the height of the adapter view's parent left
     * after the header and title. The parent's parent must be a LinearLayout holding views with
     * ids header and calTitle.
     */
    private void setDynamicRowHeight (View v, ViewGroup parent) {

    	LinearLayout parentLayout = ((LinearLayout)parent.getParent());
    	
    	RelativeLayout headerRl = (RelativeLayout)parentLayout.findViewById(R.id.header);
    	LinearLayout titleLl = (LinearLayout)parentLayout.findViewById(R.id.calTitle);

    	Resources r = v.getContext().getResources();
		// Minus one dp in pixels, so subtracting (rowNumber - 1) * px below adds one dp per gap
		// between rows.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, r.getDisplayMetrics());
		float extraHeight = 0;
		if (accountForNavigationBar) {
			extraHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, r.getDisplayMetrics());
		}
		
		int rowNumber = (int)Math.ceil(days.length / 7.0);
		// Example: parent 1000 px, header 100, title 50, 35 cells so 5 rows, density 2 so px is
		// -2, no navigation bar: 1000 - 100 - 50 + 8 = 858, and each cell gets at least 858 / 5 =
		// 171 px after integer division.
		int rowHeight = (int) (parentLayout.getHeight() - headerRl.getHeight() - titleLl.getHeight() - (((rowNumber - 1)*px)) - extraHeight);
		
		v.setMinimumHeight(rowHeight / rowNumber);
    }

    /**
     * Builds one cell from a day, a zero-based month as Calendar uses and a year: the day number
     * as text, two counts from the Util comparers, and a Calendar for that date.
     */
    private DateObject createDatObject(int day, int month, int year) {
    	DateObject date = new DateObject();
    	date.setDateString(""+day);
    	// Each count rescans jobList from its start, so a grid costs two scans per cell.
    	date.setBadgeValue(""+countActiveJobs(day, month, year, new Util.jobAssignedComparer()));
    	date.setActiveBadgeValue(""+countActiveJobs(day, month, year, new Util.jobActiveComparer()));
    	// getInstance starts at the current moment and set changes only year, month and day, so
    	// the time of day stays that of this call.
    	Calendar tmpCal = Calendar.getInstance();
    	tmpCal.set(year, month, day);
    	date.setDate(tmpCal);
    	
    	return date;
    }
    
    /**
     * Counts jobs booked on the given date that the comparer accepts. The scan stops at the first
     * job booked after that date, so jobList must be sorted by booked date ascending for all
     * matches to be counted.
     */
    private int countActiveJobs(int day, int month, int year, Util.jobStateComparer comparer) {
    	int retval = 0;
    	
    	if (jobList == null) {
    		System.out.println("UNDEFINED REFERENCE: JOBLIST");
    	}
    	else
	    	for (int i = 0; i < jobList.size(); i++) {
	    		Job currentJob = jobList.get(i);
	    		Calendar currentJobCal = Calendar.getInstance();
	    		currentJobCal.setTime(currentJob.getBookedDate());
	    		if (currentJobCal.get(Calendar.YEAR) == year) {
	    			if (currentJobCal.get(Calendar.MONTH) == month) {
	    				if (currentJobCal.get(Calendar.DAY_OF_MONTH) == day) {
	    					// This comparer will tell us if it matches the needed attributes
	    					if (comparer.isValid(currentJob)) {
	    						retval++;

	    					}
	    					
	    				}
	    				else if (currentJobCal.get(Calendar.DAY_OF_MONTH) > day) {
	    					// Same year and month but a later day: in a sorted list no further job
	    					// can match.
	    					break;
	    				}
	    			}
	    			else if (currentJobCal.get(Calendar.MONTH) > month) {
	    				break;
	    			}
	    		}
	    		else if (currentJobCal.get(Calendar.YEAR) > year) {
	    			break;
	    		}
	    	}    	
    	return retval;
    }

    /**
     * position must lie in 0 to getCount() - 1.
     */
    public Calendar getDateAtPosition(int position) {
    	return days[position].getDate();
    }
    
	/**
	 * Stores the given Calendar object itself, not a copy.
	 */
	public void changeSelectedDate(Calendar cal) {
		selectedDate = cal;
	}
}
