/*
 * Drives whole user flows through the real views, menus and dialogs, then checks the rows the test
 * server holds rather than only the screens. Each flow signs in through the AppTestCase helpers.
 * waitFor follows each step that sends a request, because replies arrive on other threads. The
 * addJob helpers fill the add-job screen and pick its date by running the date calendar for a
 * result and feeding that result back.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltetia.activity.AddClientActivity;
import com.zaltetia.activity.AddClientQuickActivity;
import com.zaltetia.activity.AddJobActivity;
import com.zaltetia.activity.AnotherStaffJobListActivity;
import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.OfflineAddJobListActivity;
import com.zaltetia.activity.RescheduleCalendarView;
import com.zaltetia.activity.RescheduleJobListActivity;
import com.zaltetia.activity.UserPanelActivity;
import com.zaltetia.offline.ServiceLayer;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Reschedule, add a client, add a job, jobs added offline. */
public class AddAndRescheduleTest extends AppTestCase {

	@Test
	public void theOfficeIsAskedToRescheduleAJob() throws Exception {
		JobDetailActivity detail = loaded(openJob(8, 102));
		clickMenu(detail, "Reschedule");
		dialog("Reschedule Job").getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Office
		AlertDialog reason = dialog("Job Reschedule Reason");
		((EditText) shadowOf(reason).getView()).setText("Customer away this week");
		reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The request counts as done once the server holds status 11 for job 102; only then is the
		// reason checked.
		waitFor(() -> server.find("Job", "JobID", 102).is("JobStatusID", 11));
		assertEquals("Customer away this week", server.find("Job", "JobID", 102).get("RescheduleReason"));
	}

	@Test
	public void aJobIsMovedToADayAndTimeOfMyOwn() throws Exception {
		// A part and a charge are seeded on job 102, so the transfer choices below have rows to
		// copy or leave behind.
		server.table("JobPart").add(StandInServer.row("JobPartID", 2, "JobID", 102, "PartID", 1, "JobPartQuantity", "1.0"));
		server.table("JobCharge").add(StandInServer.row("JobChargeID", 2, "JobID", 102, "JobChargeHour", "1.00", "IsOverTime", false));
		JobDetailActivity detail = loaded(openJob(8, 102));
		clickMenu(detail, "Reschedule");
		dialog("Reschedule Job").getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Myself
		AlertDialog transfer = dialog("Please select to be transferred");
		// Only items 2 and 4 are ticked, so the charge seeded above must not be copied.
		shadowOf(transfer).clickOnItem(2); // Part Used
		shadowOf(transfer).clickOnItem(4); // Job Notes
		transfer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog reason = dialog("Job Reschedule Reason");
		((EditText) shadowOf(reason).getView()).setText("Parts on back order");
		reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RescheduleCalendarView days = next(detail, RescheduleCalendarView.class);
		tapDay((GridView) days.findViewById(R.id.gridview), days.adapter.days, days.month, 22);
		RescheduleJobListActivity slots = next(days, RescheduleJobListActivity.class);
		LinearLayout times = (LinearLayout) slots.findViewById(R.id.backgroundView);
		// The time slots are added after a request, and the fourth child is the one tapped, so the
		// test waits for more than three.
		waitFor(() -> times.getChildCount() > 3);
		times.getChildAt(3).performClick();
		waitFor(() -> slots.isFinishing());
		CalendarView calendar = next(slots, CalendarView.class);
		// The copy counts on the 22nd, and job 102 no longer counts as active on the 8th.
		waitFor(() -> "1".equals(day(calendar, 22).getActiveBadgeValue()));
		assertEquals("0", day(calendar, 8).getActiveBadgeValue());
		StandInServer.Row again = server.find("Job", "JobID", 111);
		// The booked date reads as yyyy-MM-ddTHH:mm:ss, so characters 8 and 9 are the day:
		// "…-22T09:00:00" gives "22".
		assertTrue(again.get("JobBookedDate").substring(8, 10).equals("22") && again.is("JobStatusID", 8));
		assertTrue(server.find("Job", "JobID", 102).is("JobStatusID", 11));
		assertEquals(1, server.where("JobPart", "JobID", 111).size());
		assertEquals(1, server.where("JobNote", "JobID", 111).size());
		// One part and one note are copied, but no charge, matching the items ticked above.
		assertEquals(0, server.where("JobCharge", "JobID", 111).size());
	}

	@Test
	public void clientsAreAddedInFullAndQuickly() throws Exception {
		UserPanelActivity panel = userPanel();
		panel.findViewById(R.id.addClientBtn).performClick();
		AddClientActivity full = next(panel, AddClientActivity.class);
		type(full, R.id.clientCodeTv, "C010");
		type(full, R.id.clientNameTv, "Bay Bakery");
		type(full, R.id.firstNameTv, "Lena");
		type(full, R.id.lastNameTv, "Park");
		type(full, R.id.companyNameTv, "Bay Bakery Pty Ltd");
		type(full, R.id.emailTv, "lena@baybakery.example");
		type(full, R.id.phoneTv, "0288887777");
		type(full, R.id.addressTv1, "3 Bay Street");
		type(full, R.id.suburbTv, "Glebe");
		type(full, R.id.stateTv, "NSW");
		type(full, R.id.postcodeTv, "2037");
		type(full, R.id.mobileTv, "0455000111");
		full.findViewById(R.id.addClientBtn).performClick();
		waitFor(() -> server.find("Client", "ClientName", "Bay Bakery") != null);
		StandInServer.Row client = server.find("Client", "ClientName", "Bay Bakery");
		assertEquals("Lena", client.get("ClientFirstName"));
		// No field above was given a country or code, so these values are filled in without the
		// form.
		assertEquals("Australia", client.get("ClientCountry"));
		assertEquals("61", client.get("ClientCountryCode"));

		panel.findViewById(R.id.addClientQuickBtn).performClick();
		AddClientQuickActivity quick = next(panel, AddClientQuickActivity.class);
		type(quick, R.id.clientNameTv, "Corner Deli");
		type(quick, R.id.contactNameTv, "Sam");
		type(quick, R.id.mobileTv, "0455000222");
		quick.findViewById(R.id.addClientBtn).performClick();
		waitFor(() -> server.find("Client", "ClientName", "Corner Deli") != null);
	}

	@Test
	public void aJobIsAddedForMyselfAndShowsOnTheCalendar() throws Exception {
		UserPanelActivity panel = userPanel();
		AddJobActivity add = addJob(panel, 0);
		add.findViewById(R.id.submitBtn).performClick();
		waitFor(() -> server.find("Job", "JobTitle", "Fix the roof gutter") != null);
		StandInServer.Row job = server.find("Job", "JobTitle", "Fix the roof gutter");
		// Staff place 0 and client place 1 end up as staff ID 1 and client ID 2, booked on the
		// 22nd at 09:00.
		assertEquals("1", job.get("StaffID"));
		assertEquals("2", job.get("ClientID"));
		assertTrue(job.get("JobBookedDate").endsWith("-22T09:00:00"));

		// Cleared so that the wait below sees the refresh this click starts, not the one left from
		// signing in.
		CalendarView.LAST_REFRESHED = null;
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		waitFor(() -> CalendarView.LAST_REFRESHED != null);
		assertEquals("1", day(calendar, 22).getBadgeValue());
		assertTrue(add.isFinishing());
	}

	@Test
	public void choosingAnotherStaffMemberShowsTheirDay() throws Exception {
		UserPanelActivity panel = userPanel();
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 8);
		// Choosing staff place 1 with the 8th is expected to open that member's job list, and no
		// submit is clicked.
		addJob(panel, 1, day); // Ben, who has job 109 on the 8th
		Intent[] opened = new Intent[1];
		// getNextStartedActivity takes each intent off the queue, so the loop skips other started
		// screens until the staff job list appears. The one-element array lets the lambda keep the
		// matching intent.
		waitFor(() -> (opened[0] = shadowOf(panel).getNextStartedActivity()) != null
				&& AnotherStaffJobListActivity.class.getName().equals(opened[0].getComponent().getClassName()));
		AnotherStaffJobListActivity theirs = Robolectric.buildActivity(AnotherStaffJobListActivity.class, opened[0]).setup().get();
		ListView jobs = (ListView) theirs.findViewById(R.id.listView);
		// Header rows are taken off the count, so only the jobs themselves count, one on the 8th.
		assertEquals(1, jobs.getCount() - jobs.getHeaderViewsCount());
	}

	@Test
	public void aJobAddedOfflineIsListedAndCanBeDropped() throws Exception {
		UserPanelActivity panel = userPanel();
		AddJobActivity add = addJob(panel, 0);
		// The network is cut only after the form is filled, so the client list loaded online. The
		// submit then stores the job locally, which the next line checks.
		setOnline(false);
		add.findViewById(R.id.submitBtn).performClick();
		assertEquals(1, ServiceLayer.getInstance(panel).getAllOfflineAddJobData().size());

		panel.findViewById(R.id.addJobListBtn).performClick();
		OfflineAddJobListActivity queued = next(panel, OfflineAddJobListActivity.class);
		ListView list = (ListView) queued.findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		// The Remove item is tapped first; the row built afterwards is the one whose delete button
		// is clicked.
		clickMenu(queued, "Remove");
		list.getAdapter().getView(0, null, list).findViewById(R.id.deleteBtn).performClick();
		assertEquals(0, ServiceLayer.getInstance(panel).getAllOfflineAddJobData().size());
	}

	/** The add-job screen filled in, with the client and the staff member at those spinner places. */
	private AddJobActivity addJob(UserPanelActivity panel, int staff) throws Exception {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 22);
		return addJob(panel, staff, day);
	}

	private AddJobActivity addJob(UserPanelActivity panel, int staff, Calendar day) throws Exception {
		panel.findViewById(R.id.addJobBtn).performClick();
		AddJobActivity add = next(panel, AddJobActivity.class);
		Spinner clients = (Spinner) add.findViewById(R.id.clientSpinner);
		// The entries arrive by a request, so the test waits for all four: the "Select" entry and
		// the clients.
		waitFor(() -> clients.getAdapter() != null && clients.getAdapter().getCount() == 4);
		clients.setSelection(1); // Greenway School, first by name after "Select"
		((Spinner) add.findViewById(R.id.jobAssignStaffSpinner)).setSelection(staff);
		// Idling lets the spinners' selection listeners run before the fields are typed.
		shadowOf(Looper.getMainLooper()).idle();
		type(add, R.id.jobTitleEt, "Fix the roof gutter");
		type(add, R.id.address1Et, "40 Park Street");
		type(add, R.id.suburbEt, "Newtown");
		type(add, R.id.stateEt, "NSW");
		type(add, R.id.countryEt, "Australia");
		add.findViewById(R.id.jobStartDateBtn).performClick();
		// The date button starts the calendar for a result. The test builds that calendar from the
		// same intent, taps the day and hands the calendar's result intent back to the add screen.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		RescheduleCalendarView calendar = Robolectric.buildActivity(RescheduleCalendarView.class, pick.intent).setup().get();
		tapDay((GridView) calendar.findViewById(R.id.gridview), calendar.adapter.days, calendar.month,
				day.get(Calendar.DAY_OF_MONTH));
		shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return add;
	}

	/**
	 * Sets the text straight on the field, without sending any key events.
	 */
	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}


}
