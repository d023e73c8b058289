/*
 * Builds the job note navigation bar with inbox, sent and compose buttons. spawn inflates
 * R.layout.nav_jobnotes into mail_root and forwards each click to an iNoteNavResponder. It uses
 * the same container and button ids as navMail, so the two bars are interchangeable in a layout
 * with mail_root.
 */
package com.zaltetia.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.zaltetia.R;

public class navJobNote {

	/**
	 * mail_root must already be in the activity's view tree, or the inflate and lookups below find
	 * nothing.
	 */
	public static void spawn(Activity activity, final iNoteNavResponder listener) {
		// get inflator
		LayoutInflater i = activity.getLayoutInflater();
		// inflate toolbar and add to view
		i.inflate(R.layout.nav_jobnotes, (ViewGroup) activity.findViewById(R.id.mail_root));
		// link buttons
		Button myInboxButton = (Button) activity.findViewById(R.id.navInboxBtn);
		Button mySentButton = (Button) activity.findViewById(R.id.navSentBtn);
		Button myComposeButton = (Button) activity.findViewById(R.id.navComposeBtn);

		// set button listeners
		myInboxButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only delegates; the responder chooses which notes to show.
				listener.gotoInbox();
			}
		});
		mySentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoSent();
			}
		});

		myComposeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.gotoCompose();
			}
		});

	}

	// define use controls with generic responder
	public interface iNoteNavResponder {
		/**
		 * Each method is called on the UI thread when its matching button is clicked.
		 */
		void gotoInbox();

		void gotoSent();

		void gotoCompose();
	}

}
