/*
 * Exercises a job's parts list, time log, invoice and payment screens, and checks the rows they
 * write to the server's tables and to the local offline queue. Tests reach each screen from a job
 * detail screen through tapRow and next. They open the Add and Remove actions with clickMenu and
 * fill the dialogs that follow directly. openCompletedJob walks the completed jobs list to a given
 * job ID, and addPart fills and confirms the part dialog.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobListCompletedActivity;
import com.zaltetia.activity.JobPartListActivity;
import com.zaltetia.activity.JobTimeLogListActivity;
import com.zaltetia.model.Job;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.utils.ModelFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Parts, the time log, invoice, payment. */
public class PartsAndTimeTest extends AppTestCase {

	@Test
	public void aPartIsAddedToAJobAndRemoved() throws Exception {
		// Job 103 starts with one part row on screen.
		JobPartListActivity parts = partsOf(loaded(openJob(12, 103)));
		LinearLayout rows = (LinearLayout) parts.findViewById(R.id.jobpartsListLayout);
		waitFor(() -> rows.getChildCount() == 1);
		addPart(parts, "2", "9.00");
		waitFor(() -> server.where("JobPart", "JobID", 103).size() == 2 && rows.getChildCount() == 2);
		// Index 1 of the job's part rows on the server is the newly added part.
		assertEquals("3", server.where("JobPart", "JobID", 103).get(1).get("PartID")); // HWU-250, first by code

		// Remove mode shows a delete button on each row, so the button must be visible before it
		// is clicked.
		clickMenu(parts, "Remove");
		View delete = rows.getChildAt(1).findViewById(R.id.deleteBtn);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		waitFor(() -> server.where("JobPart", "JobID", 103).size() == 1);
	}

	@Test
	public void aPartAddedAndRemovedOfflineIsNeverSent() throws Exception {
		JobPartListActivity parts = partsOf(loaded(openJob(12, 103)));
		LinearLayout rows = (LinearLayout) parts.findViewById(R.id.jobpartsListLayout);
		waitFor(() -> rows.getChildCount() == 1);
		// Offline, the add is queued as one InsertJobPart entry while the new row still appears on
		// screen.
		setOnline(false);
		addPart(parts, "1", "9.00");
		OfflineDao queue = ModelFactory.getInstance().getDaoSession().getOfflineDao();
		assertEquals(1, queue.queryBuilder().where(OfflineDao.Properties.ServiceName.eq("InsertJobPart")).count());
		assertEquals(2, rows.getChildCount());
		clickMenu(parts, "Remove");
		rows.getChildAt(1).findViewById(R.id.deleteBtn).performClick();
		// Deleting a part that never reached the server removes its queued insert instead of
		// queueing a delete, so neither request is ever sent.
		assertEquals(0, queue.queryBuilder().where(OfflineDao.Properties.ServiceName.eq("InsertJobPart")).count());
		assertEquals(0, queue.queryBuilder().where(OfflineDao.Properties.ServiceName.eq("DeleteJobPart")).count());
	}

	@Test
	public void hoursAreAddedToTheTimeLogAndRemoved() throws Exception {
		JobDetailActivity detail = loaded(openJob(12, 103));
		tapRow(detail, "TIME LOG");
		JobTimeLogListActivity log = next(detail, JobTimeLogListActivity.class);
		LinearLayout rows = (LinearLayout) log.findViewById(R.id.jobtimelogListLayout);
		waitFor(() -> rows.getChildCount() == 2); // the Regular section and its charge
		clickMenu(log, "Add");
		AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) add.findViewById(R.id.diagChargeQuantity)).setText("2");
		((Spinner) add.findViewById(R.id.diagChargeQuantity2)).setSelection(2); // 30 minutes
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.where("JobCharge", "JobID", 103).size() == 2 && rows.getChildCount() == 3);
		// Two hours plus the 30-minute choice is stored as 2.30 in hours.minutes form, which
		// prints as 2.3; the rate is the regular rate of 50.
		assertEquals("2.3", server.where("JobCharge", "JobID", 103).get(1).get("JobChargeHour"));
		assertEquals("50.0", server.where("JobCharge", "JobID", 103).get(1).get("JobChargeHourlyRate"));

		clickMenu(log, "Remove");
		rows.getChildAt(1).findViewById(R.id.deleteBtn).performClick();
		// Deleting one charge row leaves the single charge the job started with.
		waitFor(() -> server.where("JobCharge", "JobID", 103).size() == 1);

		// Hours given with a decimal point are kept in the same hours.minutes form.
		clickMenu(log, "Add");
		add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) add.findViewById(R.id.diagChargeQuantity)).setText("1.5");
		((Spinner) add.findViewById(R.id.diagChargeQuantity2)).setSelection(1); // 15 minutes
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.where("JobCharge", "JobID", 103).size() == 2);
		// The 1.5 is read as one and a half hours; adding 15 minutes gives 1 h 45 min, which is
		// written as 1.45.
		assertEquals("1.45", server.where("JobCharge", "JobID", 103).get(1).get("JobChargeHour"));
	}

	@Test
	public void anInvoiceIsMadeFromTheHoursEmailedAndPaid() throws Exception {
		JobDetailActivity detail = loaded(openCompletedJob(106));
		clickMenu(detail, "Invoice");
		dialog("Select Type").getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Invoice
		AlertDialog hours = dialog("Enter work hours");
		((Button) hours.findViewById(R.id.regularBtn)).setText("02.30");
		((Button) hours.findViewById(R.id.overtimeBtn)).setText("00.30");
		hours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog comment = dialog("Invoice - Comment");
		((EditText) shadowOf(comment).getView()).setText("Thanks for your business");
		comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Once the options dialog has appeared, the invoice has been built, so the server checks
		// can follow without waiting.
		AlertDialog options = dialog("Invoice options");
		StandInServer.Row job = server.find("Job", "JobID", 106);
		assertEquals("true", job.get("IsInvoice"));
		assertEquals(2, server.where("JobCharge", "JobID", 106).size());
		String invoice = new String(server.file("invoice-106.txt"), "UTF-8");
		assertTrue(invoice, invoice.contains("Total: 162.50")); // 2.5 h at 50 and 0.5 h at 75
		// Overtime is charged at 75 an hour against a regular rate of 50, so the total is 2.5 × 50
		// + 0.5 × 75 = 125 + 37.5 = 162.50.
		assertEquals("75.0", server.find("JobCharge", "IsOverTime", true).get("JobChargeHourlyRate"));
		for (StandInServer.Row charge : server.where("JobCharge", "JobID", 106)) {
			// Each charge's description gives its own hours in "Xh Ymin" form, so the overtime row
			// reads 0h 30min.
			assertEquals(charge.is("IsOverTime", true) ? "0h 30min" : "2h 30min", charge.get("JobChargeDescription"));
		}
		// The job's local invoice reference must equal the InvoiceUrl stored on the server.
		assertEquals(job.get("InvoiceUrl"), ModelFactory.getInstance().getJobByID(106L).getJobInvoiceRefNo());

		shadowOf(options).clickOnItem(1); // Email Invoice
		AlertDialog email = dialog("Email Invoice");
		email.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !server.table("Email").isEmpty());
		assertEquals("grace.lee@example.com", server.table("Email").get(0).get("To"));

		clickMenu(detail, "Payment");
		// Item 1 of the payment options is Credit Card, which the server stores as PaymentMethod 2
		// below.
		shadowOf(dialog("Payment options")).clickOnItem(1); // Credit Card
		AlertDialog ref = dialog("Payment Ref");
		((EditText) shadowOf(ref).getView()).setText("AUTH-5521");
		ref.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> job.is("PaymentDone", true));
		assertEquals("2", job.get("PaymentMethod"));
		assertEquals("AUTH-5521", job.get("PaymentRef"));
	}


	/** Signs in and opens a completed job from the completed jobs list. */
	private JobDetailActivity openCompletedJob(long jobID) throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.navCompletedBtn).performClick();
		JobListCompletedActivity completed = next(calendar, JobListCompletedActivity.class);
		ListView jobs = (ListView) completed.findViewById(R.id.listView);
		// More than one item means a job is listed beyond position 0, which the loop skips.
		waitFor(() -> jobs.getCount() > 1);
		for (int i = 1; i < jobs.getCount(); i++) {
			if (((Job) jobs.getItemAtPosition(i)).getJobID() == jobID) {
				jobs.performItemClick(null, i, i);
				return next(completed, JobDetailActivity.class);
			}
		}
		// Reached only when no listed job has the given ID.
		throw new AssertionError("no job " + jobID);
	}

	private static JobPartListActivity partsOf(JobDetailActivity detail) {
		tapRow(detail, "PARTS");
		return next(detail, JobPartListActivity.class);
	}

	/** Adds the first part of the "Add" dialog's list with the quantity and price given. */
	private static void addPart(JobPartListActivity parts, String quantity, String price) {
		clickMenu(parts, "Add");
		AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Spinner spinner = (Spinner) add.findViewById(R.id.jobPartDialogSpinner);
		spinner.setSelection(1);
		// Idling the main looper lets the spinner's selection callback run before the quantity and
		// price are filled in.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) add.findViewById(R.id.addPartQuantityTv)).setText(quantity);
		((EditText) add.findViewById(R.id.addPartPriceTv)).setText(price);
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The second idle lets the work started by the dialog's confirm click finish before the
		// caller reads the rows or the queue.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
