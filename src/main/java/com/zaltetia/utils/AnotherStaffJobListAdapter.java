/*
 * Shows a list of AnotherStaffJobs rows, each with suburb, address, duration and booked time,
 * using a view-holder row. It also holds static helpers for Job lists. One picks the jobs booked
 * on a given day, skipping declined and closed ones. A second keeps only the completed jobs from
 * that day. A third opens the detail screen for a tapped job.
 */
package com.zaltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.model.Job;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class AnotherStaffJobListAdapter extends ArrayAdapter<AnotherStaffJobs> {
	/**
	 * This is the row layout to inflate; it must contain titleLayout holding txtTitle, plus
	 * txtTime.
	 */
	int layoutResourceId;
	/**
	 * The context is cast to Activity when rows are inflated, so it must be an Activity.
	 */
	Context context;
	boolean flag;
	/**
	 * getCount and getView read this list, not the one handed to the ArrayAdapter constructor, so
	 * newList changes what the list shows.
	 */
	ArrayList<AnotherStaffJobs> data;

	public AnotherStaffJobListAdapter(Context context, int layoutResourceId,
			ArrayList<AnotherStaffJobs> data, boolean flag) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.flag = flag;
		newList(data);
	}

	/**
	 * Swaps in a new list and redraws. The cast means callers must pass an ArrayList, or a
	 * ClassCastException is thrown. The loop only logs each booked date.
	 */
	public void newList(List<AnotherStaffJobs> listAll) {

		data = (ArrayList<AnotherStaffJobs>) listAll;
		for(AnotherStaffJobs j : listAll){
			Log.w("Date is",""+j.BookedDate);
		}

		notifyDataSetChanged();
	}
	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		JobHolder holder;
		AnotherStaffJobs job;
		if (position >= data.size()) {

			row.setVisibility(View.GONE);
			return row;
		}

		// Only new rows are inflated and given a holder. Recycled rows reuse the holder in their
		// tag, so they skip the findViewById lookups.
		if (row == null) {
			// inflating the custom layout
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new JobHolder();

			holder.txtTitle = (TextView) row.findViewById(R.id.titleLayout)
					.findViewById(R.id.txtTitle);
			holder.txtTime = (TextView) row.findViewById(R.id.txtTime);

			row.setTag(holder);
		} else {
			holder = (JobHolder) row.getTag();
		}

		job = data.get(position);

		// For suburb "North", address "Unit 3" and duration "2", the title reads "North - Unit 3"
		// with "Job duration - 2 hour" on the next line.
		holder.txtTitle.setText(job.getJobSuburb() + " - "
				+ job.Address1 + "\nJob duration - " + job.getJobDuration()
				+ " hour");

		holder.txtTime.setText(Util.formatTime(job.BookedDate));

		return row;
	}

	
	private int getIconPath(JobPriorityEnum jp) {
		if (jp == JobPriorityEnum.LOW) {
			return R.drawable.low;
		} else if (jp == JobPriorityEnum.MEDIUM) {
			return R.drawable.normal;
		} else if (jp == JobPriorityEnum.HIGH) {
			return R.drawable.high;
		} else {
			return 0;
		}
	}

	private static class JobHolder {

		TextView txtTitle;
		TextView txtTime;
	}


	/**
	 * Returns the jobs booked on the given day, month and year, leaving out DECLINED and CLOSED
	 * ones. The month is compared with Calendar.MONTH, so it is zero-based. The scan stops early
	 * once it sees a later date, so the list must be sorted by booked date, oldest first. For
	 * example, searching day 5 stops at the first day-6 job of the same month. A null list gives
	 * an empty array.
	 */
	public static Job[] getJobArrayForDate(ArrayList<Job> jobList, int day,
			int month, int year) {
		ArrayList<Job> ret = new ArrayList<Job>();
		if (jobList != null)
			for (int i = 0; i < jobList.size(); i++) {
				Job j = jobList.get(i);
				Calendar jC = Calendar.getInstance();
				jC.setTime(j.getBookedDate());
				if (jC.get(Calendar.YEAR) == year) {
					if (jC.get(Calendar.MONTH) == month) {
						if (jC.get(Calendar.DAY_OF_MONTH) == day) {
							if (j.getJobStatusID() != JobStatusEnum.DECLINED
									.getValue()
									&& JobStatusEnum.CLOSED.getValue() != j
											.getJobStatusID())
								ret.add(j);
						} else if (jC.get(Calendar.DAY_OF_MONTH) > day)
							break;
					} else if (jC.get(Calendar.MONTH) > month)
						break;
				} else if (jC.get(Calendar.YEAR) > year)
					break;
			}
		return ret.toArray(new Job[ret.size()]);
	}

	/**
	 * Filters the day's jobs down to COMPLETED status. These survive the first filter, which only
	 * drops declined and closed jobs.
	 */
	public static Job[] getJobCompletedArrayForDate(ArrayList<Job> jobList,
			int day, int month, int year) {
		Job[] stack = getJobArrayForDate(jobList, day, month, year);
		ArrayList<Job> ret = new ArrayList<Job>();
		for (Job j : stack) {
			if (j.getJobStatusID() == JobStatusEnum.COMPLETED.getValue()) {
				ret.add(j);
			}
		}
		return ret.toArray(new Job[ret.size()]);
	}

	/**
	 * The item at the tapped position must be a Job. Its ID is passed as the "jobID" extra, and
	 * the context must be an Activity for the slide transition.
	 */
	public static void spawnJobDetail(AdapterView<?> parent, View view,
			int position, long id, Context context) {
		Job job = (Job) parent.getItemAtPosition(position);
		if (job != null) {
			Intent intent = new Intent(context, JobDetailActivity.class);
			intent.putExtra("jobID", job.getJobID());
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
	
	/**
	 * Sorts jobs by booked date, latest first, because it compares rhs against lhs. It returns 1
	 * when rhs is null.
	 */
	Comparator<Job> comperator = new Comparator<Job>(){

		@Override
		public int compare(Job lhs, Job rhs) {
			if (rhs == null) {
				return 1;
			}
			return rhs.getBookedDate().compareTo(
					lhs.getBookedDate());

		}
		
		};

}
