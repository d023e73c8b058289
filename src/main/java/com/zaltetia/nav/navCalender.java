/*
 * Builds the calendar screen's navigation bar. spawn inflates R.layout.navigationbar into the
 * activity's calendar_root view, looks up five buttons inside it, and forwards each click to one
 * method of the iCalendarNavResponder it is given. The bar holds no state and does no work of its
 * own; the responder decides what each button does. calendar_root must already be in the
 * activity's content view before spawn runs, or the inflate and button lookups find nothing and
 * the listener setup throws.
 */
package com.zaltetia.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.zaltetia.R;

public class navCalender {

	/**
	 * The listener is final because the anonymous click handlers capture it; it is not checked for
	 * null, so a null listener only fails when a button is clicked.
	 */
	public static void spawn(Activity activity, final iCalendarNavResponder listener) {
		// get inflator
		LayoutInflater i = activity.getLayoutInflater();
		// inflate toolbar and add to view
		i.inflate(R.layout.navigationbar, (ViewGroup) activity.findViewById(R.id.calendar_root));
		// link buttons
		Button myRefreshButton = (Button) activity.findViewById(R.id.navRefreshBtn);
		// These lookups succeed only because the inflate above has just attached the buttons to
		// the activity's view tree.
		Button myCompletedButton = (Button) activity.findViewById(R.id.navCompletedBtn);
		Button myMailButton = (Button) activity.findViewById(R.id.navMessagesBtn);

		Button myUserPanelBtn = (Button) activity.findViewById(R.id.navUserPanelBtn);

		Button mySettingsButton = (Button) activity.findViewById(R.id.navSettingsBtn);

		// set button listeners
		myRefreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler only delegates; refreshing is left to the responder.
				listener.serverRefresh();
			}
		});
		myCompletedButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoCompleted();
			}
		});
		
		myMailButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoMail();
			}
		});

		myUserPanelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoUserPanel();
			}
		});
		mySettingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings button is routed to gotoAccount, so implementers should put
				// settings behaviour there.
				listener.gotoAccount();
			}
		});

	}

	// define use controls with generic responder
	public interface iCalendarNavResponder {
		/**
		 * Each method is called on the UI thread when its button is clicked.
		 */
		void serverRefresh();
		void gotoCompleted();
		
		void gotoMail();

		void gotoUserPanel();

		void gotoAccount();
	}
}
