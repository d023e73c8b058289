/*
 * Wires the calendar button of a log screen to gotoCalender on an iLogNavResponder. Unlike the
 * other bars, it inflates nothing, so navCalendarBtn must already be part of the activity's own
 * layout.
 */
package com.zaltetia.nav;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zaltetia.R;

public class navLog {

	/**
	 * Throws when the button is clicked if listener is null.
	 */
	public static void spawn(Activity activity, final iLogNavResponder listener) {
		// link buttons
		
		Button myCalenderButton = (Button) activity.findViewById(R.id.navCalendarBtn);

		// set button listeners

		myCalenderButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoCalender();
			}
		});
	}

	// define use controls with generic responder
	public interface iLogNavResponder {

		void gotoCalender();

	}

}
