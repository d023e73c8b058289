/*
 * Lists a job's notes, each row showing a title taken from the description, the description cut to
 * 20 characters, the note time, a received or unreceived look and an attachment icon. getNoteArray
 * loads a job's notes through the DAO session and returns them newest first, ready for the
 * constructor. getCount and getItem are not overridden, so ArrayAdapter serves them from the array
 * given to super, while getView reads the same array through data.
 */
package com.zaltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JobNoteListAdapter extends ArrayAdapter<JobNote> {
	int								layoutResourceId;
	Context							context;
	JobNote[]						data;
	private ArrayList<noteHolder>	holders;
	private int						count;

	public JobNoteListAdapter(Context context, int layoutResourceId, JobNote[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		holders = new ArrayList<noteHolder>();
		count = 1;
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		noteHolder holder;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new noteHolder();

			holder.statusIcon = (ImageView) row.findViewById(R.id.statusIcon);
			holder.txtTitle = (TextView) row.findViewById(R.id.titleLayout).findViewById(R.id.txtTitle);
			holder.txtDetails = (TextView) row.findViewById(R.id.titleLayout).findViewById(R.id.txtDetail);
			holder.txtTime = (TextView) row.findViewById(R.id.txtTime);
			holder.attachment = (ImageView) row.findViewById(R.id.attachmentIcon);
			holder.container = (LinearLayout) row.findViewById(R.id.mailItemContainer);
			row.setTag(holder);
		} else {
			holder = (noteHolder) row.getTag();
		}

		JobNote mes = (JobNote) data[position];
		String contentex;

		// Longer than 20 characters is cut to the first 20 plus "..."; e.g. a 26-character
		// description shows 20 characters and the dots, while one of exactly 20 shows whole.
		if (mes.getDescription().length() > 20) {
			contentex = mes.getDescription().substring(0, 20) + "...";
		} else {
			contentex = mes.getDescription();
		}

		String title = "Job Note";
		// Checks run in order and the first match wins, so a description holding both "Photo
		// taken" and "Signature" gets Captured Photo; no match leaves "Job Note".
		if (mes.getDescription().contains("Photo taken"))
			title = "Captured Photo";
		else if(mes.getDescription().contains("Photo uploaded"))
			title = "Uploaded Photo";
		else if(mes.getDescription().contains("Signature"))
			title = "Signature";
		holder.txtTitle.setText(title);

		holder.txtDetails.setText(contentex);
		holder.txtTime.setText(Util.formatTime(mes.getDateTime()));
		// Notes whose getIsReceived is false get the generic icon on white; received ones get the
		// read2 icon on grey 0xFFDDDDDD.
		if (!mes.getIsReceived()) {
			holder.statusIcon.setImageResource(R.drawable.stat_notify_email_generic);
			holder.container.setBackgroundColor(Color.WHITE);
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setImageResource(R.drawable.stat_notify_email_generic_read2);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.container.setBackgroundColor(0xFFDDDDDD);

		}
		// An empty attachment string counts as none and hides the icon.
		if (mes.getAttachment() == null || mes.getAttachment().equals("")) {
			holder.attachment.setVisibility(View.GONE);
		} else {
			holder.attachment.setImageResource(R.drawable.attachment);
			holder.attachment.setVisibility(View.VISIBLE);
		}

		return row;
	}

	public static JobNote[] getNoteArray(Context context, int currentJobID) {

		JobNoteDao noteDao = ModelFactory.getInstance(context).getDaoSession().getJobNoteDao();

		// The job ID is widened to long for the DAO query.
		List<JobNote> qb = noteDao._queryJob_Notes((long) currentJobID);
		Log.w("JOB NOTE Size", qb.size() + "");
		ArrayList<JobNote> messages = new ArrayList<JobNote>();
		for (JobNote x : qb) {
			messages.add(x);
		}
		
		// Sorting the ArrayList copy leaves the list returned by the DAO in its own order.
		Collections.sort(messages, comperator);
		return messages.toArray(new JobNote[messages.size()]);
	}

	/**
	 * Newest date-time first; a null second argument makes the first sort after it. Being static,
	 * it serves getNoteArray without an adapter instance.
	 */
	static Comparator<JobNote>	comperator	= new Comparator<JobNote>() {

		@Override
		public int compare(JobNote m1, JobNote m2) {
			return m2 == null ? 1 : (m2.getDateTime()).compareTo(m1.getDateTime());
		}
	};

	private static class noteHolder {
		ImageView		statusIcon;
		TextView		txtTitle;
		TextView		txtDetails;
		TextView		txtTime;
		ImageView		attachment;
		LinearLayout	container;
	}
}
