/*
 * Keeps one shared instance that, once tracking starts, calls CustomApplication.isOnline on a
 * Timer thread, using whichever Context was passed to getInstane most recently.
 */
package com.zaltetia.utils;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Internet Checker
 */
public class InternetChecked {
	private static InternetChecked internetChecked = null;
	private static Context context;

	private Timer timer;
	private int count = 0;

	/**
	 * make a static instance of Internet Checker singleton
	 */

	private InternetChecked() {

	}

	public static InternetChecked getInstane(Context c) {
		// The context is replaced on every call, before the null check, so the timer task uses the
		// latest one.
		context = c;
		if (internetChecked == null) {
			synchronized (InternetChecked.class) {
				if (internetChecked == null) {
					internetChecked = new InternetChecked();
				}
			}
		}
		return internetChecked;
	}

	/**
	 * starting Internet checker
	 */
	public void startTracking() {
		if (timer == null) {
			synchronized (this) {
				if (timer == null) {
					timer = new Timer();
				}

				// The task runs at once, with a delay of 0, and then repeats every 1000 ms.
				timer.schedule(new myTimerTask(), 0, 1000);
			}
		}
	}

	private class myTimerTask extends TimerTask {
		@Override
		public void run() {
			CustomApplication.isOnline(context);
		}
	}
}
