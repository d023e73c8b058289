package com.zaltetia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobListActivity;
import com.zaltetia.activity.UserPanelActivity;
import com.zaltetia.calendar.DateObject;
import com.zaltetia.model.Job;
import com.zaltetia.utils.JobDetailRow;
import com.zaltetia.utils.MobileTrackingSystem;
import com.zaltetia.activity.LoginActivity;
import com.zaltetia.utils.ModelFactory;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/**
 * Runs the app as Android starts it (CustomApplication, then the launcher activity) against the
 * stand-in server, which listens where the app's server_url points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected StandInServer server;

	/**
	 * Forgets what an earlier test left in the app's static fields: each test's app starts with a
	 * new database.
	 */
	static void resetAppState() throws Exception {
		Field instance = ModelFactory.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		CalendarView.LAST_REFRESHED = null;
		Field tracking = MobileTrackingSystem.class.getDeclaredField("mobileTrackingSystem");
		tracking.setAccessible(true);
		tracking.set(null, null);
	}

	@Before
	public void startServer() throws Exception {
		resetAppState();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = new StandInServer(StandInServer.DEFAULT_SEED);
		server.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
	}

	@After
	public void stopServer() throws Exception {
		// Lets the requests still running reply (5 s at most) and the screens finish what they
		// have queued (a menu redraw, a frame) while their data is still there, so that none of it
		// runs in the next test.
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
				&& (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		server.stop();
	}

	/** Runs the main looper until the condition holds: the app's requests run on other threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The activity that the given one started last, started in its turn. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		return nextController(from, type).get();
	}

	/** The same, with its controller, to take it through its lifecycle. */
	protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Waits for the dialog with that title. */
	protected static AlertDialog dialog(String title) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The dialog shown last. */
	protected static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Only the mobile network is up: Wi-Fi is off. */
	protected static void setMobileOnly() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setActiveNetworkInfo(mobile);
	}

	/** Taps the options menu item with that title (ActionBarSherlock's menus are native ones here). */
	protected static void clickMenu(Activity activity, String title) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		MenuItem item = find(menu, title);
		assertNotNull("no menu item " + title, item);
		assertTrue("menu item " + title + " is disabled", item.isEnabled());
		menu.performItemAction(item, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MenuItem find(Menu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle())) {
				return item;
			}
			if (item.hasSubMenu() && find(item.getSubMenu(), title) != null) {
				return find(item.getSubMenu(), title);
			}
		}
		return null;
	}

	/** Cuts the device off every network, or brings Wi-Fi back. */
	protected static void setOnline(boolean online) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
	}

	/** Signs in from the launcher screen and waits for the month calendar's jobs. */
	protected CalendarView signIn(String user, String password) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.usernameTxt)).setText(user);
		((EditText) login.findViewById(R.id.passwordTxt)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		CalendarView calendar = next(login, CalendarView.class);
		waitFor(() -> CalendarView.LAST_REFRESHED != null);
		return calendar;
	}

	/** Taps a day of the month shown, as a user would. */
	protected static JobListActivity openDay(CalendarView calendar, int dayOfMonth) {
		tapDay((GridView) calendar.findViewById(R.id.gridview), calendar.adapter.days, calendar.month, dayOfMonth);
		return next(calendar, JobListActivity.class);
	}

	/** Taps that day of the month a calendar grid shows. */
	protected static void tapDay(GridView grid, DateObject[] days, Calendar month, int dayOfMonth) {
		for (int i = 0; i < days.length; i++) {
			if (days[i].getDate().get(Calendar.MONTH) == month.get(Calendar.MONTH)
					&& days[i].getDate().get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no day " + dayOfMonth);
	}

	/** The calendar the last sign-in landed on. */
	protected CalendarView calendar;

	/** Signs in and opens the user panel from the calendar, once it has loaded. */
	protected UserPanelActivity userPanel() throws Exception {
		calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.navUserPanelBtn).performClick();
		UserPanelActivity panel = next(calendar, UserPanelActivity.class);
		// Loaded when it has asked for the travel state too (sign-in asked once already).
		waitFor(() -> Collections.frequency(server.calls(), "GetStaffTravelling") == 2
				&& ((TextView) panel.findViewById(R.id.settingsUserTv)).getText().length() > 0);
		Thread.sleep(200);
		waitFor(() -> true);
		return panel;
	}

	/** Signs in, opens the day of the job on the calendar, then taps the job in the day's list. */
	protected JobDetailActivity openJob(int dayOfMonth, long jobID) throws Exception {
		calendar = signIn("anna", "secret");
		JobListActivity list = openDay(calendar, dayOfMonth);
		ListView jobs = (ListView) list.findViewById(R.id.listView);
		for (int i = 1; i < jobs.getCount(); i++) {
			if (((Job) jobs.getItemAtPosition(i)).getJobID() == jobID) {
				jobs.performItemClick(null, i, i);
				return next(list, JobDetailActivity.class);
			}
		}
		throw new AssertionError("no job " + jobID);
	}

	/** Waits until the details screen has shown what it loaded on opening. */
	protected JobDetailActivity loaded(JobDetailActivity detail) throws Exception {
		waitFor(() -> server.calls().contains("GetJobCompanySignature") && rows(detail).size() > 10);
		Thread.sleep(200);
		waitFor(() -> true);
		return detail;
	}

	protected static void tapRow(JobDetailActivity detail, String title) {
		ListView list = (ListView) detail.findViewById(R.id.listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(((JobDetailRow) list.getAdapter().getItem(i)).title)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** A short press on a view that reads its own touches, such as the SHIFT & TRAVEL button. */
	protected static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** The text of each row of the details list. */
	static List<String> rows(JobDetailActivity detail) {
		ListView list = (ListView) detail.findViewById(R.id.listView);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			JobDetailRow row = (JobDetailRow) list.getAdapter().getItem(i);
			shown.add(String.valueOf(row.header));
			shown.add(String.valueOf(row.content));
		}
		return shown;
	}

	/** The cell of a day of the month shown. */
	protected static DateObject day(CalendarView calendar, int dayOfMonth) {
		for (DateObject day : calendar.adapter.days) {
			if (day.getDate().get(Calendar.MONTH) == calendar.month.get(Calendar.MONTH)
					&& day.getDate().get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
				return day;
			}
		}
		throw new AssertionError("no day " + dayOfMonth);
	}

	/** The bytes the server stores for an uploaded image row, found by its URL. */
	protected byte[] uploaded(StandInServer.Row image) {
		return server.file(image.get("Url").substring(image.get("Url").lastIndexOf('/') + 1));
	}
}
