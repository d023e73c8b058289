/*
 * Signs in to reach the month calendar and checks the day badges against jobs the server holds. It
 * then moves between months by button and by swipe, and adds a job on the server before pressing
 * refresh. Every test starts from signIn. The expected titles and the refreshed job's date come
 * from the current date, so the days checked are days of the month the test runs in.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zaltetia.activity.CalendarView;
import com.zaltetia.calendar.DateObject;

import java.util.Calendar;

import org.junit.Test;

import standin.StandInServer;

/** The month calendar with each day's job badges, month moves and refresh. */
public class CalendarTest extends AppTestCase {

	@Test
	public void daysShowTheServersJobsAsBadges() throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		DateObject day15 = day(calendar, 15);
		assertEquals("1", day15.getBadgeValue()); // job 105, assigned
		assertEquals("1", day15.getActiveBadgeValue()); // job 104, on hold
		assertEquals("1", day(calendar, 8).getActiveBadgeValue()); // job 102, accepted
		// A completed job leaves the active count at "0", so completed jobs are not counted as
		// active on their day.
		assertEquals("0", day(calendar, 20).getActiveBadgeValue()); // job 106, completed
		assertEquals("1", day(calendar, 25).getBadgeValue()); // job 107, unassigned
	}

	@Test
	public void nextAndPreviousMonthsLoadTheirJobs() throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.next).performClick();
		// The first month load and the one the Next click starts are both recorded in
		// server.calls(). The last index passing the first means a second GetJobCalendarByMonth
		// call has been made.
		waitFor(() -> server.calls().lastIndexOf("GetJobCalendarByMonth") > server.calls().indexOf("GetJobCalendarByMonth"));
		Calendar next = Calendar.getInstance();
		// Calendar.add rolls the year over, so a test run in the last month of a year expects the
		// first month of the next year.
		next.add(Calendar.MONTH, 1);
		waitFor(() -> "1".equals(day(calendar, 10).getBadgeValue())); // job 108
		assertEquals(DateFormat.format("MMMM yyyy", next).toString(), title(calendar));

		calendar.findViewById(R.id.previous).performClick();
		// Day 25's badge reading "1" again shows the current month was loaded once more, not just
		// its title changed.
		waitFor(() -> "1".equals(day(calendar, 25).getBadgeValue()));
		assertEquals(DateFormat.format("MMMM yyyy", Calendar.getInstance()).toString(), title(calendar));
	}

	@Test
	public void aLeftSwipeMovesToTheNextMonth() throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		long t = SystemClock.uptimeMillis();
		// The swipe runs from x 600 to x 150 while y drifts by only 5, a right-to-left move of 450
		// pixels. onTouchEvent is called directly rather than dispatched.
		calendar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
		calendar.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 402, 0));
		calendar.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, 405, 0));
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// No waitFor is used, so the title must already show the next month once ACTION_UP has
		// been handled.
		assertEquals(DateFormat.format("MMMM yyyy", next).toString(), title(calendar));
	}

	@Test
	public void refreshShowsAJobTheOfficeAddedSince() throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		StandInServer.Row job = new StandInServer.Row();
		// The new row copies every column of the first Job row, so it differs from that job only
		// by id and booked date.
		job.putAll(server.table("Job").get(0));
		job.put("JobID", "150");
		// The date is built from the current year and month, so the job lands on day 27 of the
		// month the calendar shows.
		job.put("JobBookedDate", DateFormat.format("yyyy-MM", Calendar.getInstance()) + "-27T10:00:00");
		server.table("Job").add(job);
		// Clearing the static LAST_REFRESHED lets the wait below detect that the refresh has set
		// it again.
		CalendarView.LAST_REFRESHED = null;
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		waitFor(() -> CalendarView.LAST_REFRESHED != null);
		assertEquals("1", day(calendar, 27).getBadgeValue());
		// A lastIndexOf above 0 shows GetMobileSoftwareVersion was called and was not the first
		// recorded call.
		assertTrue(server.calls().lastIndexOf("GetMobileSoftwareVersion") > 0);
	}

	private static String title(CalendarView calendar) {
		return ((TextView) calendar.findViewById(R.id.title)).getText().toString();
	}
}
