/*
 * Builds the completed job list's navigation bar, which has only a calendar button. spawn inflates
 * R.layout.nav_job_list_completed into the same joblist_root container that navJobList uses, and
 * forwards the button click to gotoCalender.
 */
package com.zaltetia.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.zaltetia.R;

public class navJobListComplete {
	
	public static void spawn(Activity activity, final iJobListNavResponder listener) {
		// get inflator
		LayoutInflater i = activity.getLayoutInflater();
		// inflate toolbar and add to view
		i.inflate(R.layout.nav_job_list_completed, (ViewGroup) activity.findViewById(R.id.joblist_root));
		// link buttons
	
		Button myCalenderButton = (Button) activity.findViewById(R.id.navCalendarBtn);
	
		// This is the only button wired here, so the layout's other views get no click handling
		// from this class.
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
		 * A separate interface from navJobList's, holding only the calendar method.
		 */
		void gotoCalender();
		
	}
}
