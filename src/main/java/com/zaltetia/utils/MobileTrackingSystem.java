/*
 * Sends a staff member's status to the server on a repeating timer. getInstane stores the staff,
 * context, status and interval in static fields on every call and returns the one shared instance.
 * startTracking then schedules a task whose period follows the interval code and which first runs
 * at once. Each tick re-runs startTracking, which stops the timer once staff is null, and
 * otherwise sends a CommSendMobileStaffStatus request whose reply is only logged.
 */
package com.zaltetia.utils;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendMobileStaffStatus;

import java.util.Timer;
import java.util.TimerTask;

public class MobileTrackingSystem {

	private static MobileTrackingSystem mobileTrackingSystem = null;
	/**
	 * Interval codes passed as intervalType; 0 or any value outside 1 to 4 schedules nothing.
	 */
	private static final int OFF = 0;
	private static final int EVERY_5_MIN = 1;
	private static final int EVERY_10_MIN = 2;
	private static final int EVERY_30_MIN = 3;
	private static final int EVERY_AN_HOUR = 4;
	private static int intervalType = 0;
	private Timer timer;
	private static int statusType;
	private int count = 0;
	private static Staff staff;
	private static Context context;

	private MobileTrackingSystem() {
		
	}

	/**
	 * The static fields are overwritten even when the instance already exists, so later ticks send
	 * the latest caller's staff and status; the double-checked lock creates the instance once.
	 */
	public static MobileTrackingSystem getInstane(Context context, Staff staff,
			int statusType, int intervalType) {
		
		MobileTrackingSystem.intervalType = intervalType;
		MobileTrackingSystem.context = context;
		MobileTrackingSystem.staff = staff;
		MobileTrackingSystem.statusType = statusType;

		if (mobileTrackingSystem == null) {
			synchronized (MobileTrackingSystem.class) {
				if (mobileTrackingSystem == null) {
					mobileTrackingSystem = new MobileTrackingSystem();
				}
			}
		}
		return mobileTrackingSystem;

	}

	/**
	 * Scheduling happens only while timer is null. A null staff, OFF or an unknown interval cancels
	 * the timer and clears it, so a later call schedules again.
	 */
	public void startTracking() {

		if (staff == null && timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer == null && staff != null) {

			synchronized (this) {

				if (timer == null) {
					timer = new Timer();
				}

				if (intervalType == EVERY_5_MIN) {

					long fiveMinute = 5 * 60 * 1000;

					// A delay of 0 sends the first status at once; 5*60*1000 gives 300000 ms
					// between ticks.
					timer.schedule(new myTimerTask(), 0, fiveMinute);
				} else if (intervalType == EVERY_10_MIN) {

					long tenMinute = 10 * 60 * 1000;

					timer.schedule(new myTimerTask(), 0, tenMinute);
				} else if (intervalType == EVERY_30_MIN) {

					long thirtyMinute = 30 * 60 * 1000;

					timer.schedule(new myTimerTask(), 0, thirtyMinute);
				} else if (intervalType == EVERY_AN_HOUR) {

					long anHour = 60 * 60 * 1000;

					timer.schedule(new myTimerTask(), 0, anHour);
				} else {
					timer.cancel();
					timer = null;
				}
			}
		}

	}

	private class myTimerTask extends TimerTask implements
			ServerCom.iAsyncTerminatorCallback {

		@Override
		public void run() {
			Log.w("Timer",
					"Fak\u0131rlar \u00f6ls\u00fcn androidden slmlar... Count : " + count);

			// While a timer runs and staff is set, this call changes nothing, so a new interval
			// applies only after the timer is cleared; a null staff cancels the timer before the
			// check below returns.
			startTracking();
			count += 1;
			if (staff == null) {
				return;
			}
			new CommSendMobileStaffStatus(context, staff, this, statusType)
					.exec();
		}

		@Override
		public void loadResponse(String event, Object response) {
			Log.w("MobileTracking", "Servis iletildi.");

		}

	}
}
