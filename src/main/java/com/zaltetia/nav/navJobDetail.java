/*
 * Builds the job detail navigation bar and shows an unread note badge. spawn inflates
 * R.layout.nav_job_detail into root_job_detail, wires four buttons to an iJobDetailNavResponder,
 * and loads the job and its notes through the shared ModelFactory DAO session to work out the
 * badge. The badge is computed once at spawn time and is not updated later, so it only changes
 * when spawn runs again.
 */
package com.zaltetia.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.utils.ModelFactory;

import java.util.List;

public class navJobDetail {
	
	public static void spawn(Activity activity, final iJobDetailNavResponder listener, Long jobID) {
		// get inflator
		LayoutInflater i = activity.getLayoutInflater();
		// inflate toolbar and add to view
		i.inflate(R.layout.nav_job_detail, (ViewGroup) activity.findViewById(R.id.root_job_detail));
		// link buttons
		Button myDetailsButton = (Button) activity.findViewById(R.id.navDetailsBtn);
		Button myNotedButton = (Button) activity.findViewById(R.id.navNoteBtn);
		Button myMapButton = (Button) activity.findViewById(R.id.navMapBtn);
		Button myPartsButton = (Button) activity.findViewById(R.id.navPartsBtn);
		
		// load returns null for an id with no row; the NullPointerException catch below turns that
		// case into a badge of 0.
		Job thisJob = ModelFactory.getInstance().getDaoSession().getJobDao().load(jobID);

		// Counts notes flagged as received; they are subtracted from the job's total note count
		// below.
		int countNote = 0;

		List<JobNote> notes = ModelFactory.getInstance().getDaoSession()
				.getJobNoteDao()._queryJob_Notes(jobID);
		for (JobNote n : notes) {
			if (n.getIsReceived()) {
				countNote++;
			}
		}
		// Add count to note button//
		try{
			// Example: 5 notes with 2 received gives 3; if the job's unread count is 2, the cap
			// below lowers it to 2 and "2" is shown.
			int n = (thisJob.getJobNoteCount() - countNote);
			if (n > thisJob.getJobNoteUnreadCount()) {
				n = thisJob.getJobNoteUnreadCount();
			}

			// Zero or negative results, such as more received notes than the job's count, show "0"
			// rather than a negative number.
			if (n > 0) {
				((TextView) activity.findViewById(R.id.notesUnreadCount))
						.setText(String.valueOf(n));
			} else {
				((TextView) activity.findViewById(R.id.notesUnreadCount))
						.setText("0");
			}
		}catch(NullPointerException ex){
			((TextView) activity.findViewById(R.id.notesUnreadCount))
						.setText("0");
		}
		// set button listeners
		myDetailsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoDetails();
			}
		});

		myNotedButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoNotes();
			}
		});

		myPartsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoParts();
			}
		});
		myMapButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoMap();
			}
		});

	}
	
	// define use controls with generic responder
	public interface iJobDetailNavResponder {
		/**
		 * Each method is called on the UI thread when its button is clicked.
		 */
		void gotoDetails();
		void gotoNotes();
		void gotoParts();
		void gotoMap();
	}
}
