/*
 * Tests the signed-in user's panel and settings screens against the `server` field's tables. Each
 * test acts on a view, then waits on a server row, because the app sends its requests
 * asynchronously. Some checks read local state instead: the offline queue, the staff log and the
 * logged-in staff. Dialogs are shown through the main looper, so the looper is idled before the
 * latest dialog is read. The last test signs out and signs in again, and checks that status
 * reports resume.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.zaltetia.activity.LoginActivity;
import com.zaltetia.activity.SettingsActivity;
import com.zaltetia.activity.SettingsUserActivity;
import com.zaltetia.activity.UserPanelActivity;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** Shifts and travel, availability, profile and password, Wi-Fi only, terms, log out. */
public class UserPanelTest extends AppTestCase {

	@Test
	public void aShiftIsStartedAndFinishedAndTravelQueuedOffline() throws Exception {
		UserPanelActivity panel = userPanel();
		Button shift = (Button) panel.findViewById(R.id.logStartShiftBtn);
		shift.performClick();
		// `find` returns null until the row exists, so null is tested before `is`.
		waitFor(() -> server.find("StaffLog", "StaffID", 1) != null && server.find("StaffLog", "StaffID", 1).is("Shift", true));
		// The same button flips to finishing the shift once a shift is open.
		assertEquals("Finish Shift", shift.getText().toString());
		shift.performClick();
		waitFor(() -> server.find("StaffLog", "StaffID", 1).is("Shift", false));

		// Offline, the travel start is not sent. It is queued as exactly one
		// `InsertStaffTravellingStart` row, and the local staff log row 1 is marked travelling at
		// once.
		setOnline(false);
		panel.findViewById(R.id.logStartTravelBtn).performClick();
		assertEquals(1, ModelFactory.getInstance().getDaoSession().getOfflineDao().queryBuilder()
				.where(OfflineDao.Properties.ServiceName.eq("InsertStaffTravellingStart")).count());
		assertTrue(ModelFactory.getInstance().getDaoSession().getStaffLogDao().load(1L).getTravellingType());
	}

	@Test
	public void theFloatingButtonStartsAShiftFromTheCalendar() throws Exception {
		// Assigns the inherited `calendar` field rather than a local variable.
		calendar = signIn("anna", "secret");
		View drag = calendar.findViewById(R.id.dragImageCalendar);
		tap(drag);
		// The tap only posts the dialog; idling the looper lets it appear before `getLatestDialog`
		// is called.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick(); // Start Shift
		waitFor(() -> server.find("StaffLog", "StaffID", 1) != null && server.find("StaffLog", "StaffID", 1).is("Shift", true));

		tap(drag);
		shadowOf(Looper.getMainLooper()).idle();
		// Reopened while a shift is open, the first button reads "Finish Shift" instead of
		// starting one.
		Button finish = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.button_one);
		assertEquals("Finish Shift", finish.getText().toString());
		finish.performClick();
		waitFor(() -> server.find("StaffLog", "StaffID", 1).is("Shift", false));
		List<StandInServer.Row> entries = server.table("StaffLogEntry");
		// The newest log entry must be the shift end, so the start entry comes earlier in the
		// table.
		assertEquals("InsertStaffShiftEnd", entries.get(entries.size() - 1).get("Action"));
	}

	@Test
	public void aStatusIsSetWithItsDates() throws Exception {
		UserPanelActivity panel = userPanel();
		((Spinner) panel.findViewById(R.id.settingsStatusSpinner)).setSelection(1); // Busy
		// Picking a status opens a dates dialog through the looper.
		shadowOf(Looper.getMainLooper()).idle();
		dialog("Set status dates").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Spinner position 1 is expected to become StaffStatusID 2 on the server.
		waitFor(() -> server.find("Staff", "StaffID", 1).is("StaffStatusID", 2));
		assertTrue(server.find("Staff", "StaffID", 1).get("StatusFrom") != null);
	}

	@Test
	public void theProfileAndPasswordAreChanged() throws Exception {
		UserPanelActivity panel = userPanel();
		panel.findViewById(R.id.settingsUserBtn).performClick();
		// `next` yields the activity the click started, so the fields below are on the settings
		// screen.
		SettingsUserActivity settings = next(panel, SettingsUserActivity.class);
		((EditText) settings.findViewById(R.id.settingsUserFirstName)).setText("Annabel");
		settings.findViewById(R.id.settingsUserSubmit).performClick();
		waitFor(() -> server.find("Staff", "StaffID", 1).is("StaffFirstName", "Annabel"));

		settings.findViewById(R.id.settingsUserChangePass).performClick();
		// The first dialog only confirms; after idling, the latest dialog holds the two
		// new-password fields, filled with the same value.
		dialog("Change Password").getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Confirm
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog change = latestDialog();
		((EditText) change.findViewById(R.id.diagPassNewTv)).setText("n3wSecret");
		((EditText) change.findViewById(R.id.diagPassNewConfirmTv)).setText("n3wSecret");
		change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.find("Staff", "StaffID", 1).is("StaffPassword", "n3wSecret"));
	}

	@Test
	public void wifiOnlyModeKeepsTheAppOffTheMobileNetwork() throws Exception {
		UserPanelActivity panel = userPanel();
		Switch wifiOnly = (Switch) panel.findViewById(R.id.offlineModeSwitch);
		// `isShown` checks that the switch is visible to the signed-in user, not just present.
		assertTrue(wifiOnly.isShown());
		wifiOnly.performClick();
		assertTrue(ModelFactory.getInstance().getStaffLoggedIn().getIsAppStatus());
		// With only mobile data left, `isOnline` must report offline while the switch is on and
		// online once it is off.
		setMobileOnly();
		assertFalse(CustomApplication.isOnline(panel));
		wifiOnly.performClick();
		assertTrue(CustomApplication.isOnline(panel));
	}

	@Test
	public void theTermsOpenInTheBrowser() throws Exception {
		calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.navSettingsBtn).performClick();
		SettingsActivity settings = next(calendar, SettingsActivity.class);
		settings.findViewById(R.id.settingsTerms).performClick();
		Intent browser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Only the scheme is checked, so any http or https address passes.
		assertTrue(browser.getDataString().startsWith("http"));
	}

	@Test
	public void loggingOutEndsTheSessionAndTheNextStartAsksToSignIn() throws Exception {
		UserPanelActivity panel = userPanel();
		panel.findViewById(R.id.logoutBtn).performClick();
		waitFor(() -> server.calls().contains("UserSignOut"));
		assertEquals(LoginActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
		assertFalse(ModelFactory.getInstance().isLoggedIn());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A fresh login screen stays open, showing that no session survived the sign-out.
		assertFalse(again.isFinishing());
		assertTrue(again.findViewById(R.id.btnLogin).isShown());

		// The pause lets reports already under way arrive before the clear, so the wait below
		// passes only on a report sent after signing in again.
		Thread.sleep(300);
		server.table("MobileStaffStatus").clear();
		signIn("anna", "secret");
		waitFor(() -> !server.table("MobileStaffStatus").isEmpty()); // tracking starts again
	}
}
