/*
 * Builds the job list's navigation bar. spawn inflates R.layout.nav_job_list into the activity's
 * joblist_root view, then wires its refresh, completed and calendar buttons to the matching
 * methods of an iJobListNavResponder. joblist_root must already exist in the activity's layout
 * before spawn runs.
 */
package com.zaltetia.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.zaltetia.R;

public class navJobList {
	
	public static void spawn(Activity activity, final iJobListNavResponder listener) {
		// get inflator
		LayoutInflater i = activity.getLayoutInflater();
		// inflate toolbar and add to view
		i.inflate(R.layout.nav_job_list, (ViewGroup) activity.findViewById(R.id.joblist_root));
		// link buttons
		Button myRefreshButton = (Button) activity.findViewById(R.id.navRefreshBtn);
		// The lookups work only because the inflate above has just added these buttons.
		Button myCompletedButton = (Button) activity.findViewById(R.id.navCompletedBtn);
		Button myCalenderButton = (Button) activity.findViewById(R.id.navCalendarBtn);
	
		// set button listeners
		myRefreshButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// Only delegates; the responder performs the refresh.
				listener.serverRefresh();
			}
		});
	
		myCompletedButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				listener.gotoCompleted();
			}
		});
		myCalenderButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				listener.gotoCalender();
			}
		});
	}
	
	// define use controls with generic responder
	public interface iJobListNavResponder {
		/**
		 * The three methods map one-to-one to the three buttons wired in spawn.
		 */
		void serverRefresh();
		void gotoCompleted();
		void gotoCalender();
		
	}
}
