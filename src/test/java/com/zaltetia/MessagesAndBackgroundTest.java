/*
 * Drives whole user flows from the signed-in calendar screen: reading and sending messages, push
 * delivery, position tracking and replay of the offline queue. Each flow is checked in the
 * server's tables, the server's call log and the local database. Tests click views directly and
 * poll with waitFor, because the app's results arrive asynchronously. setOnline switches the
 * network, and the calendar's refresh button brings the app back online so it flushes its queue.
 * The push helper turns a GCM message into the intent its notification opens.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobNoteItemViewActivity;
import com.zaltetia.activity.MailComposeActivity;
import com.zaltetia.activity.MailItemViewActivity;
import com.zaltetia.activity.MailListActivity;
import com.zaltetia.model.Message;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.utils.ModelFactory;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Reading messages, sending one, pushes, tracking and the offline queue's replay. */
public class MessagesAndBackgroundTest extends AppTestCase {

	@Test
	public void aMessageFromTheOfficeIsReadWithItsSender() throws Exception {
		calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.navMessagesBtn).performClick();
		MailListActivity mail = next(calendar, MailListActivity.class);
		ListView inbox = (ListView) mail.findViewById(R.id.listView);
		// The inbox seeded for this user holds two messages; header rows are subtracted because
		// the list counts them as items.
		assertEquals(2, inbox.getCount() - inbox.getHeaderViewsCount());
		int unread = -1;
		// The position of message 2 is searched for rather than assumed, because the adapter sets
		// the order; unread stays -1 only if that message is not listed.
		for (int i = inbox.getHeaderViewsCount(); i < inbox.getCount(); i++) {
			if (((Message) inbox.getItemAtPosition(i)).getMessageID() == 2) {
				unread = i;
			}
		}
		inbox.performItemClick(null, unread, unread);
		MailItemViewActivity message = next(mail, MailItemViewActivity.class);
		assertEquals("Please bring the camera to the Harbour Cafe job.",
				((TextView) message.findViewById(R.id.noteContentTxt)).getText().toString());
		// Opening the message must both mark it read on the server and load its sender, staff 3,
		// into the local staff table; both are polled together because they arrive asynchronously.
		waitFor(() -> server.find("ApplicationMessage", "ApplicationMessageID", 2).is("IsRead", true)
				&& ModelFactory.getInstance().getDaoSession().getStaffDao().load(3L) != null);
		assertEquals("Olivia", ModelFactory.getInstance().getDaoSession().getStaffDao().load(3L).getFirstName());
	}

	@Test
	public void aMessageIsSentToTheOffice() throws Exception {
		calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.navMessagesBtn).performClick();
		MailListActivity mail = next(calendar, MailListActivity.class);
		mail.findViewById(R.id.navComposeBtn).performClick();
		// The compose screen is started for a result, so Robolectric only records its intent and
		// the activity is built from that intent by hand.
		ShadowActivity.IntentForResult opened = shadowOf(mail).getNextStartedActivityForResult();
		MailComposeActivity compose = Robolectric.buildActivity(MailComposeActivity.class, opened.intent).setup().get();
		((EditText) compose.findViewById(R.id.composeMessageTxt)).setText("Running 20 minutes late.");
		compose.findViewById(R.id.sendMessageBtn).performClick();
		waitFor(() -> server.find("ApplicationMessage", "MessageText", "Running 20 minutes late.") != null);
		// SenderStaffID 1 is the signed-in user, the same staff ID that the tracking and push
		// tests check.
		assertEquals("1", server.find("ApplicationMessage", "MessageText", "Running 20 minutes late.").get("SenderStaffID"));
		waitFor(() -> compose.isFinishing());
	}

	@Test
	public void aMessageSentOfflineShowsInSentAndReachesTheServerOnReplay() throws Exception {
		// Two more read messages from staff 3 are seeded, so after sign-in the local message table
		// reaches four rows: the inbox's two plus these.
		for (int id : new int[] { 3, 5 }) {
			server.table("ApplicationMessage").add(StandInServer.row("ApplicationMessageID", id, "SenderStaffID", 3,
					"ToStaffID", 1, "MessageText", "Note " + id, "CreatedOn", "2026-12-01T08:00:00", "IsRead", true, "IsReceived", true));
		}
		calendar = signIn("anna", "secret");
		waitFor(() -> ModelFactory.getInstance().getDaoSession().getMessageDao().count() == 4);
		calendar.findViewById(R.id.navMessagesBtn).performClick();
		MailListActivity mail = next(calendar, MailListActivity.class);
		mail.findViewById(R.id.navComposeBtn).performClick();
		MailComposeActivity compose = Robolectric.buildActivity(MailComposeActivity.class,
				shadowOf(mail).getNextStartedActivityForResult().intent).setup().get();
		// Going offline only after the compose screen is built keeps its setup online; the send
		// below must then queue the message instead of posting it.
		setOnline(false);
		((EditText) compose.findViewById(R.id.composeMessageTxt)).setText("No signal at the site.");
		compose.findViewById(R.id.sendMessageBtn).performClick();
		// Offline, the send finishes the screen at once; online, the send test has to wait for
		// that.
		assertTrue(compose.isFinishing());
		mail.findViewById(R.id.navSentBtn).performClick();
		ListView sent = (ListView) mail.findViewById(R.id.listView);
		// The first row after the headers in the Sent view is the queued message, so it is listed
		// locally before the server has it.
		assertEquals("No signal at the site.", ((Message) sent.getItemAtPosition(sent.getHeaderViewsCount())).getMessageText());

		setOnline(true);
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		// The queue count reaching zero shows the entry was removed after it was posted, not just
		// sent.
		waitFor(() -> server.find("ApplicationMessage", "MessageText", "No signal at the site.") != null
				&& ModelFactory.getInstance().getDaoSession().getOfflineDao().count() == 0);
	}

	@Test
	public void aPushedNewMessageOpensFilledInAndLaterRefreshesGoOn() throws Exception {
		calendar = signIn("anna", "secret");
		server.table("ApplicationMessage").add(StandInServer.row("ApplicationMessageID", 7, "SenderStaffID", 3, "ToStaffID", 1,
				"MessageText", "New gate code is 2580.", "CreatedOn", "2026-12-01T08:00:00", "IsRead", false, "IsReceived", false));
		// The push arrives after the row exists on the server, so the message screen its
		// notification opens has to fetch the text for ID 7.
		MailItemViewActivity message = Robolectric.buildActivity(MailItemViewActivity.class, push("ApplicationMessage", "7"))
				.setup().get();
		TextView text = (TextView) message.findViewById(R.id.noteContentTxt);
		waitFor(() -> "New gate code is 2580.".equals(text.getText().toString()));

		// The last index before the refresh is taken, so a call made during sign-in cannot satisfy
		// the check below.
		int before = server.calls().lastIndexOf("GetJobCalendarByMonth");
		// Cleared so the wait can tell when this refresh has finished.
		CalendarView.LAST_REFRESHED = null;
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		waitFor(() -> CalendarView.LAST_REFRESHED != null);
		assertTrue(server.calls().lastIndexOf("GetJobCalendarByMonth") > before);
	}

	@Test
	public void aMessagesReceiptIsSentOnce() throws Exception {
		calendar = signIn("anna", "secret");
		// Sign-in sends the receipt for the unread message exactly once.
		waitFor(() -> Collections.frequency(server.calls(), "UpdateApplicationMessageIsReceived") == 1);
		CalendarView.LAST_REFRESHED = null;
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		waitFor(() -> Collections.frequency(server.calls(), "GetApplicationMessageByStaffID") == 2
				&& CalendarView.LAST_REFRESHED != null);
		// The sleep and the always-true wait leave time for any further receipt call to reach the
		// server before the count is taken.
		Thread.sleep(500);
		waitFor(() -> true);
		assertEquals(1, Collections.frequency(server.calls(), "UpdateApplicationMessageIsReceived"));
	}

	@Test
	public void aPushBecomesANotificationThatOpensItsJob() throws Exception {
		signIn("anna", "secret");
		// Sign-in must have registered with GCM and stored the token against staff 1 on the
		// server.
		String token = GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
		assertTrue(token.length() > 0);
		assertEquals(token, server.find("Staff", "StaffID", 1).get("DeviceToken"));

		// Each row holds the push key, the ID value and the activity the notification must open; a
		// cancelled job opens the calendar instead of a job screen.
		Object[][] pushes = { { "UpdatedJob", "101", JobDetailActivity.class }, { "NewJob", "150", JobDetailActivity.class },
				{ "JobRemind", "102", JobDetailActivity.class }, { "ApplicationMessage", "2", MailItemViewActivity.class },
				{ "ReceivedJobNote", "1", JobNoteItemViewActivity.class }, { "CancelJob", "107", CalendarView.class } };
		for (Object[] push : pushes) {
			Intent opens = push((String) push[0], (String) push[1]);
			assertEquals((String) push[0], ((Class<?>) push[2]).getName(), opens.getComponent().getClassName());
		}
		assertEquals(null, ModelFactory.getInstance().getJobByID(107L)); // the cancelled job is gone
	}

	@Test
	public void signingInStartsTrackingTheStaffsPosition() throws Exception {
		signIn("anna", "secret");
		waitFor(() -> !server.table("MobileStaffStatus").isEmpty());
		StandInServer.Row status = server.table("MobileStaffStatus").get(0);
		assertEquals("1", status.get("StaffID"));
		assertEquals("1", status.get("StatusType")); // ONLINE
	}

	@Test
	public void changesMadeOfflineReachTheServerOnceOnline() throws Exception {
		// Job 102 opens in status 8; while offline, starting it and then starting a shift must
		// change local state only.
		JobDetailActivity detail = loaded(openJob(8, 102));
		setOnline(false);
		detail.findViewById(R.id.jobStartBtn).performClick();
		tap(detail.findViewById(R.id.dragImage)); // the SHIFT & TRAVEL button
		ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick(); // Start Shift
		// Locally the job has moved to status 3, while the server still holds 8 and has no staff
		// log.
		assertEquals(Long.valueOf(3), ModelFactory.getInstance().getJobByID(102L).getJobStatusID());
		assertTrue(server.find("Job", "JobID", 102).is("JobStatusID", 8));
		assertTrue(server.find("StaffLog", "StaffID", 1) == null);

		setOnline(true);
		calendar.findViewById(R.id.navRefreshBtn).performClick(); // any screen asking to go online starts the replay
		waitFor(() -> server.find("Job", "JobID", 102).is("JobStatusID", 3)
				&& ModelFactory.getInstance().getDaoSession().getOfflineDao().count() == 0);
		assertEquals(2, server.where("JobStatusHistory", "JobID", 102).size());
		assertTrue(server.find("StaffLog", "StaffID", 1).is("Shift", true));
		// The queue is replayed in the order it was filled, so the status update is sent before
		// the shift start.
		assertTrue(server.calls().indexOf("UpdateJobStatus") < server.calls().indexOf("InsertStaffShiftStart"));
	}

	@Test
	public void aQueuedRequestTheServerRefusesStaysQueuedAndCounted() throws Exception {
		JobDetailActivity detail = loaded(openJob(3, 101));
		setOnline(false);
		detail.findViewById(R.id.jobAcceptBtn).performClick();
		// Reassigning the job on the server while the app is offline makes the queued accept fail
		// on replay.
		server.find("Job", "JobID", 101).put("StaffID", "2"); // meanwhile the office gave it to Ben
		setOnline(true);
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		OfflineDao queue = ModelFactory.getInstance().getDaoSession().getOfflineDao();
		// A refused entry stays in the queue with its error counter at 1 after one attempt; it is
		// not dropped.
		waitFor(() -> queue.count() == 1 && Integer.valueOf(1).equals(queue.loadAll().get(0).getErrorCounter()));
		assertEquals("AcceptJob", queue.loadAll().get(0).getServiceName());
	}

	/** Delivers a push from the office as GCM would; the intent that its notification opens. */
	private static Intent push(String key, String value) throws Exception {
		NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Notifications are counted before delivery, so the wait detects exactly one new one.
		int before = shadowOf(notifications).getAllNotifications().size();
		Intent delivered = GCMRegistrar.messageIntent(RuntimeEnvironment.getApplication())
				.putExtra("message", "From the office").putExtra("messageKey", key).putExtra("messageKeyValue", value);
		// Runs the app's GCM service on the message intent, as the system would, with a single
		// start command.
		Robolectric.buildService(GCMIntentService.class, delivered).create().startCommand(0, 1);
		waitFor(() -> shadowOf(notifications).getAllNotifications().size() == before + 1);
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		// The intent returned is the one saved in the newest notification's content PendingIntent.
		return shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
	}
}
