/*
 * Lists notes sent for a job, reusing the note row layout with the status icon removed and a fixed
 * grey background. The constructor sorts a copy of the given array newest first and keeps it in
 * data, which getItem and getView read. getNoteSentArray supplies that array from the database,
 * matched by job ID and not sorted.
 */
package com.zaltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.SentJobNoteDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class JobSentNoteListAdapter extends ArrayAdapter<SentJobNote> {
	
	int								layoutResourceId;
	Context							context;
	SentJobNote[]						data;
	private ArrayList<noteHolder>	holders;
	private int						count;	

	/**
	 * super still receives the unsorted array, and ArrayAdapter's count comes from it; the sorted
	 * copy holds the same items, so the lengths agree.
	 */
	public JobSentNoteListAdapter(Context context, int layoutResourceId, SentJobNote[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		holders = new ArrayList<noteHolder>();
		count = 1;
		// comperator is an instance field whose initializer runs after super returns and before
		// this body, so it is set by the time the sort runs.
		ArrayList<SentJobNote> messages = new ArrayList<SentJobNote>();
		for(SentJobNote x: data){
			messages.add(x);
		}
		Collections.sort(messages, comperator );
		this.data=messages.toArray(new SentJobNote[messages.size()]);
		this.notifyDataSetChanged();
	}

	@Override
	public SentJobNote getItem(int position) {
		return data[position];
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
			
			holder.container = (LinearLayout) row.findViewById(R.id.mailItemContainer);
			row.setTag(holder);
		} else {
			holder = (noteHolder) row.getTag();
		}

		SentJobNote mes = (SentJobNote) data[position];
		String contentex;
		

		// The same 20-character cut as the received-note list; "Photo uploaded to server now" (28
		// characters) shows as "Photo uploaded to se...".
		if (mes.getDescription().length() > 20) {
			contentex = mes.getDescription().substring(0, 20) + "...";
		} else {
			contentex = mes.getDescription();
		}

		// The first matching phrase in the order shown sets the title, falling back to "Job Note".
		String title = "Job Note";
		if (mes.getDescription().contains("Photo taken"))
			title = "Captured Photo";
		else if(mes.getDescription().contains("Photo uploaded"))
			title = "Uploaded Photo";
		else if(mes.getDescription().contains("Signature"))
			title = "Signature";
		holder.txtTitle.setText(title);

		holder.txtDetails.setText(contentex);
		holder.txtTime.setText(Util.formatTime(mes.getDateTime()));
		// No received state applies here, so the status icon is removed from the layout and every
		// row gets the same grey.
		holder.statusIcon.setVisibility(View.GONE);
		holder.container.setBackgroundColor(0xFFDDDDDD);

		return row;
	}
	
	public static SentJobNote[] getNoteSentArray(Context context, int currentJobID){
		
		SentJobNoteDao sentJobNoteDao = ModelFactory.getInstance(context).getDaoSession().getSentJobNoteDao();
		
		QueryBuilder<SentJobNote> qb =sentJobNoteDao.queryBuilder(); 
		qb.where(SentJobNoteDao.Properties.JobID.eq(currentJobID));
		
		
		// Each qb.list() call runs the query again, so the logged count and the returned array
		// come from separate queries.
		Log.w("getNoteSentArray", ""+qb.list().toArray(new SentJobNote[qb.list().size()]).length);
		return qb.list().toArray(new SentJobNote[qb.list().size()]);
	}
	
	/**
	 * Newest date-time first; a null second argument makes the first sort after it.
	 */
	Comparator<SentJobNote> comperator = new Comparator<SentJobNote>(){

		@Override
		public int compare(SentJobNote m1, SentJobNote m2) {			
			return m2==null?1:(m2.getDateTime()).compareTo(m1.getDateTime());
		}		
	};

	private static class noteHolder {
		ImageView		statusIcon;
		TextView		txtTitle;
		TextView		txtDetails;
		TextView		txtTime;
		LinearLayout	container;
	}
}
