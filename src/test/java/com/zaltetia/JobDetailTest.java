/*
 * Opens jobs by day and job id and checks the details screen against the server: the calls made on
 * load, the rows a staff member sees, the contact row's dial action, accept and reject, an offline
 * accept, the start, hold, continue and complete sequence, the status history and the customer
 * files. Status changes are checked on both sides, the server's Job row through find and is, and
 * the local Job through the job helper, which reloads the record first. changeStatus requires the
 * button's parent to be visible before clicking, so the buttons are pressed in the order the
 * screen offers them.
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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetia.activity.CustomeFilesViewActivity;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobStatusHistoryList;
import com.zaltetia.activity.SignatureActivity;
import com.zaltetia.model.Job;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.utils.JobDetailRow;
import com.zaltetia.utils.ModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** A job's details, accept or reject, status changes, customer files, history. */
public class JobDetailTest extends AppTestCase {

	@Test
	public void aJobsDetailsLoadFromTheServer() throws Exception {
		JobDetailActivity detail = openJob(8, 102);
		// Waiting for both the GetJobCompanySignature call and more than ten rows gives the
		// screen's load requests time to show up in server.calls().
		waitFor(() -> server.calls().contains("GetJobCompanySignature") && rows(detail).size() > 10);
		List<String> shown = rows(detail);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("REPLACE HOT WATER UNIT", "Accepted", "Greenway School")));
		assertTrue(server.calls().containsAll(Arrays.asList("GetClientFile", "GetJobAdditionalAddress",
				"GetJobNoteByJobID", "GetJobSentNoteByJobID", "GetJobPart", "GetJobStatusHistory", "GetJobDetail")));
		// The local job holds one note after load, so the fetched notes were stored through
		// ModelFactory.
		assertEquals(1, ModelFactory.getInstance().getJobByID(102L).getNotes().size());
	}

	@Test
	public void aStaffWithoutTimePartsAndDocumentPermissionsSeesTheAdditionalAddress() throws Exception {
		// The permission list is replaced on the server before the job opens, so the screen builds
		// its rows from this list.
		server.find("Staff", "StaffID", 1).put("Permissions", "1,2,3,5,6,7,8,9,10,11,12,13,14,15,16,17,20,21,22,24");
		List<String> shown = rows(loaded(openJob(3, 101)));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Loading dock", "2 Wharf Lane", "VIEW ON MAP")));
	}

	@Test
	public void theContactNumberRowShowsItsIconAndCallsTheNumber() throws Exception {
		JobDetailActivity detail = loaded(openJob(3, 101));
		ListView list = (ListView) detail.findViewById(R.id.listView);
		View row = null;
		// Rows are drawn from index 0 upward. The loop stops once the row just drawn, at index i -
		// 1, has the title CONTACT NUMBER, and the row == null check keeps it from reading index
		// -1 on the first pass.
		for (int i = 0; row == null || !"CONTACT NUMBER".equals(((JobDetailRow) list.getAdapter().getItem(i - 1)).title); i++) {
			row = list.getAdapter().getView(i, null, list); // drawn in order, as the list does
		}
		assertTrue(((android.widget.ImageView) row.findViewById(R.id.jobDetailRowIcon)).getDrawable() != null);

		tapRow(detail, "CONTACT NUMBER");
		Intent call = shadowOf(detail).getNextStartedActivity();
		// Action and data are joined so one assert checks both. ACTION_CALL dials straight away,
		// which needs CALL_PHONE in the manifest, checked next.
		assertEquals(Intent.ACTION_CALL + " tel:0433000001", call.getAction() + " " + call.getData());
		assertTrue(Arrays.asList(detail.getPackageManager().getPackageInfo(detail.getPackageName(),
				android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.CALL_PHONE));
	}

	@Test
	public void acceptingAJobTellsTheServerAndOffersToStartIt() throws Exception {
		JobDetailActivity detail = loaded(openJob(3, 101));
		detail.findViewById(R.id.jobAcceptBtn).performClick();
		// Both the local job and the server row must reach status 8 before the start area is
		// checked.
		waitFor(() -> Long.valueOf(8).equals(job(101).getJobStatusID()) && server.find("Job", "JobID", 101).is("JobStatusID", 8));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.jobDetailLLstart).getVisibility());
		// The last status record holds the new status 8, so accepting appends a record.
		assertEquals(Long.valueOf(8), job(101).getJobStatusRecords().get(job(101).getJobStatusRecords().size() - 1).getJobStatusID());
	}

	@Test
	public void rejectingAJobSendsTheReasonAndLeaves() throws Exception {
		JobDetailActivity detail = loaded(openJob(15, 105));
		detail.findViewById(R.id.jobDeclineBtn).performClick();
		// Decline opens a dialog whose view is an EditText, and its text is sent as
		// JobStatusExplanation.
		AlertDialog reason = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(reason).getView()).setText("Out of my area");
		reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> detail.isFinishing());
		assertTrue(server.find("Job", "JobID", 105).is("JobStatusID", 10));
		assertEquals("Out of my area", server.find("Job", "JobID", 105).get("JobStatusExplanation"));
	}

	@Test
	public void offlineTheAcceptIsQueued() throws Exception {
		JobDetailActivity detail = loaded(openJob(3, 101));
		// The device goes offline only after the screen has loaded, so only the accept takes the
		// offline path.
		setOnline(false);
		detail.findViewById(R.id.jobAcceptBtn).performClick();
		// The local status changes at once without waitFor. Meanwhile the request is stored as an
		// Offline row named AcceptJob and the server row keeps status 2.
		assertEquals(Long.valueOf(8), job(101).getJobStatusID());
		assertEquals("AcceptJob", ModelFactory.getInstance().getDaoSession().getOfflineDao().queryBuilder()
				.where(OfflineDao.Properties.ServiceName.eq("AcceptJob")).unique().getServiceName());
		assertTrue(server.find("Job", "JobID", 101).is("JobStatusID", 2));
	}

	@Test
	public void aJobIsStartedHeldContinuedAndCompleted() throws Exception {
		JobDetailActivity detail = loaded(openJob(8, 102));
		// Each call asserts its button is visible first, so start must make hold available and
		// hold must make continue available. The statuses reached are 3, 5 and 7.
		changeStatus(detail, R.id.jobStartBtn, 3);
		changeStatus(detail, R.id.jobHoldBtn, 5);
		changeStatus(detail, R.id.jobContinueBtn, 7);

		// Completing first shows a dialog, and its negative button leads to the signature screen,
		// whose result here is a made-up image id 0.
		detail.findViewById(R.id.jobCompleteBtn).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult signature = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(SignatureActivity.class.getName(), signature.intent.getComponent().getClassName());
		shadowOf(detail).receiveResult(signature.intent, Activity.RESULT_OK,
				new Intent().putExtra("result", true).putExtra("jobImageID", 0L));
		waitFor(() -> server.find("Job", "JobID", 102).is("JobStatusID", 4));
		// After the four changes the server must hold five JobStatusHistory rows for job 102.
		assertEquals(5, server.where("JobStatusHistory", "JobID", 102).size());
	}

	@Test
	public void statusHistoryListsTheServersRecords() throws Exception {
		JobDetailActivity detail = loaded(openJob(12, 103));
		tapRow(detail, "STATUS HISTORY");
		JobStatusHistoryList history = next(detail, JobStatusHistoryList.class);
		// At least three history rows must be drawn, and the first must read Accepted.
		waitFor(() -> ((LinearLayout) history.findViewById(R.id.rootLinear)).getChildCount() >= 3);
		LinearLayout rows = (LinearLayout) history.findViewById(R.id.rootLinear);
		assertEquals("Accepted", ((TextView) rows.getChildAt(0).findViewById(R.id.statusNameTv)).getText().toString());
	}

	@Test
	public void customerFilesAreListedAndOpenTheirUrl() throws Exception {
		JobDetailActivity detail = loaded(openJob(3, 101));
		// Client 1's two files must be stored locally before the row is tapped, and the list is
		// then awaited with the same count.
		waitFor(() -> ModelFactory.getInstance().getClientFiles(1L).size() == 2);
		tapRow(detail, "CUSTOMER FILES");
		CustomeFilesViewActivity files = next(detail, CustomeFilesViewActivity.class);
		ListView list = (ListView) files.findViewById(R.id.listViewForm);
		waitFor(() -> list.getCount() == 2);
		list.performItemClick(null, 0, 0);
		Intent view = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the end of the URL is checked, so the server's host and port do not matter.
		assertTrue(view.getDataString().endsWith("/files/site-plan.txt"));
	}

	private void changeStatus(JobDetailActivity detail, int button, int status) throws Exception {
		// Visibility is read from the button's parent, one level up.
		assertEquals(View.VISIBLE, ((View) detail.findViewById(button).getParent()).getVisibility());
		detail.findViewById(button).performClick();
		waitFor(() -> server.find("Job", "JobID", 102).is("JobStatusID", status)
				&& Long.valueOf(status).equals(job(102).getJobStatusID()));
	}

	/**
	 * Refreshing the entity and resetting its cached status records make each call read current
	 * database values, not what greenDAO held from an earlier read.
	 */
	private static Job job(long id) {
		Job job = ModelFactory.getInstance().getJobByID(id);
		job.refresh();
		job.resetJobStatusRecords();
		return job;
	}
}
