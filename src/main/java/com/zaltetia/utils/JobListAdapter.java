/*
 * Shows Job objects with ID, title and address, client name, a time or date, a priority icon and a
 * status bar. Static helpers pick the jobs for one calendar day and open a job's detail screen.
 * The flag given at construction chooses time or date display for every row. The day helpers
 * expect a list sorted by booked date and stop at the first job after the requested day.
 * getJobCompletedArrayForDate further filters the result of getJobArrayForDate.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.model.Job;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class JobListAdapter extends ArrayAdapter<Job> {
	int						layoutResourceId;
	boolean					flag;
	Context					context;
	List<Job>				data;

	/**
	 * Orders by booked date descending, newest first; a null second argument makes the first sort
	 * after it.
	 */
	Comparator<Job>			comperator	= new Comparator<Job>() {

											@Override
											public int compare(Job j1, Job j2) {

												return j2 == null ? 1 : (j2.getBookedDate()).compareTo(j1.getBookedDate());

											}

										};

	public JobListAdapter(Context context, int layoutResourceId, List<Job> data, boolean flag) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.flag = flag;
		this.newList(data);
	}

	/**
	 * Logs each booked date, then replaces the list that getCount, getItem and getView read.
	 */
	public void newList(List<Job> newData) {

		this.data = newData;
		for (Job j : data) {
			Log.w("Date is", j.getBookedDate() + "");
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Job getItem(int position) {
		return data.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		JobHolder holder;

		if (position >= data.size()) {
			row.setVisibility(View.GONE);
		} else {

			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new JobHolder();

				holder.statusIcon = (ImageView) row.findViewById(R.id.statusIcon);
				holder.txtTitle = (TextView) row.findViewById(R.id.titleLayout).findViewById(R.id.txtTitle);
				holder.txtDetails = (TextView) row.findViewById(R.id.titleLayout).findViewById(R.id.txtDetails);
				holder.stateBar = (ImageView) (ImageView) row.findViewById(R.id.jobStatusIndicater);
				holder.txtTime = (TextView) row.findViewById(R.id.txtTime);
				row.setTag(holder);
			} else {
				holder = (JobHolder) row.getTag();
			}

			Job job = (Job) data.get(position);

			holder.txtTitle.setText(job.getJobID() + " - " + job.getJobTitle() + "\n" + job.getSuburb() + " - " + job.getAddress1());
			// A null client and a null client name both end in the placeholder text; the explicit
			// throw sends the null name to the same catch.
			try {
				if (job.getClient().getClientName() == null) {
					throw new NullPointerException();
				}
				holder.txtDetails.setText(job.getClient().getClientName());
			} catch (NullPointerException e) {
				holder.txtDetails.setText("Loading Client...");
			}
			if (flag) {
				holder.txtTime.setText(Util.formatTime(job.getBookedDate()));
			} else {
				holder.txtTime.setText(Util.formatDate(job.getBookedDate()));
			}
			JobPriorityEnum jp = EnumUtil.getPriorityEnum(job.getJobPriorityID());
			// getIconPath returns 0 for any priority other than LOW, MEDIUM or HIGH, including
			// null.
			holder.statusIcon.setImageResource(getIconPath(jp));

			holder.stateBar.setVisibility(View.VISIBLE);

			// Active is checked first, so a job passing both checks gets the active bar; a job
			// passing neither keeps the bar's space but shows nothing, since INVISIBLE is used
			// rather than GONE.
			Util.jobActiveComparer ca = new Util.jobActiveComparer();
			if (ca.isValid(job)) {
				holder.stateBar.setBackgroundResource(R.drawable.job_status_indicater_active);
			} else {
				Util.jobAssignedComparer cas = new Util.jobAssignedComparer();
				if (cas.isValid(job)) {
					holder.stateBar.setBackgroundResource(R.drawable.job_status_indicater_assigned);
				} else {
					holder.stateBar.setVisibility(View.INVISIBLE);
				}
			}
		}
		return row;
	}

	private int getIconPath(JobPriorityEnum jp) {

		return jp == JobPriorityEnum.LOW ? R.drawable.low : jp == JobPriorityEnum.MEDIUM ? R.drawable.normal
				: jp == JobPriorityEnum.HIGH ? R.drawable.high : 0;
	}

	/**
	 * The month is compared with Calendar.MONTH, so the caller must pass it zero-based (January is
	 * 0); day and year are calendar values. Declined and closed jobs on that day are left out, and
	 * a null list gives an empty array.
	 */
	public static Job[] getJobArrayForDate(ArrayList<Job> jobArray, int day, int month, int year) {

		ArrayList<Job> ret = new ArrayList<Job>();

		if (jobArray != null) {

			// the list is ordered by date, so scanning stops at the first later job
			for (int i = 0; i < jobArray.size(); i++) {
				Job j = jobArray.get(i);
				Calendar jC = Calendar.getInstance();
				jC.setTime(j.getBookedDate());

				if (jC.get(Calendar.YEAR) == year) {
					if (jC.get(Calendar.MONTH) == month) {
						if (jC.get(Calendar.DAY_OF_MONTH) == day) {
							if (j.getJobStatusID() != JobStatusEnum.DECLINED.getValue()) {
								if (JobStatusEnum.CLOSED.getValue() != j.getJobStatusID())
									ret.add(j);
							}

						} else {
							// E.g. searching for day 10 in the matching month and year, a job on
							// day 12 ends the scan while one on day 8 is passed over.
							if (jC.get(Calendar.DAY_OF_MONTH) > day) {
								break;
							}
						}

					} else {
						if (jC.get(Calendar.MONTH) > month) {
							break;
						}
					}

				} else {
					if (jC.get(Calendar.YEAR) > year) {
						break;
					}
				}

			}

			return ret.toArray(new Job[ret.size()]);
		} else {
			return ret.toArray(new Job[ret.size()]);
		}
	}

	/**
	 * Keeps only the completed jobs among those getJobArrayForDate returns for the day, in the
	 * same order.
	 */
	public static Job[] getJobCompletedArrayForDate(ArrayList<Job> jobArray, int day, int month, int year) {
		Job[] stack = getJobArrayForDate(jobArray, day, month, year);
		ArrayList<Job> ret = new ArrayList<Job>();

		for (Job j : stack) {
			if (j.getJobStatusID() == JobStatusEnum.COMPLETED.getValue())
				ret.add(j);
		}

		return ret.toArray(new Job[ret.size()]);

	}

	/**
	 * Opens JobDetailActivity for the item at position, passing its ID as "jobID", with a
	 * push-left transition; the context must be an Activity for the cast. A null item does
	 * nothing.
	 */
	public static void spawnJobDetail(AdapterView<?> parent, View view, int position, long id, Context context) {

		final Job job = (Job) parent.getItemAtPosition(position);
		if (job != null) {
			Intent intent = new Intent(context, JobDetailActivity.class);

			intent.putExtra("jobID", job.getJobID());
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	private static class JobHolder {
		ImageView	statusIcon;
		TextView	txtTitle;
		TextView	txtDetails;
		TextView	txtTime;
		ImageView	stateBar;
	}
}
