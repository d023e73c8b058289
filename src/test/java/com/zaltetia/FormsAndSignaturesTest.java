/*
 * Opens jobs from the details screen into signature capture, completion with a required company
 * signature, the signature checklist, a form asked for on accept, a submitted form's document, and
 * a service report that is made, signed and emailed. Screens the app starts for a result are taken
 * from the Robolectric shadow of the starting activity and built from their own intent. Their
 * result is then handed back with receiveResult. Checks read the server's tables through find,
 * where and table, or the local DAO session in ModelFactory. The helpers fill in a form, draw a
 * signature by touch, or return a made-up signature result without building the signature screen.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltetia.activity.FormFieldActivity;
import com.zaltetia.activity.FormListActivity;
import com.zaltetia.activity.ViewCompanyDocumentList;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.SignatureActivity;
import com.zaltetia.activity.ViewCompanySignatureList;
import com.zaltetia.activity.LoginActivity;
import com.zaltetia.utils.ModelFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Company forms, signatures, the signature checklist. */
public class FormsAndSignaturesTest extends AppTestCase {

	@Test
	public void aDrawnSignatureIsUploadedAndItsImageIdReturned() throws Exception {
		JobDetailActivity detail = loaded(openJob(8, 102));
		clickMenu(detail, "Take a signature");
		SignatureActivity signature = signature(detail);
		sign(signature, "Tom Reid");
		// The table is read at index 0, so the signature must be the first JobImage row the server
		// holds in this test.
		StandInServer.Row image = server.table("JobImage").get(0);
		assertEquals("3", image.get("ImageType"));
		assertEquals("Tom Reid", image.get("ImageName"));
		// The bytes uploaded for this row must not be empty, so an image was sent along with the
		// record.
		assertTrue(uploaded(image).length > 0);
		// The finished screen hands back the image id as the long extra jobImageID. The value 1
		// matches the first JobImage row above.
		assertEquals(1L, shadowOf(signature).getResultIntent().getLongExtra("jobImageID", 0));
	}

	@Test
	public void completingWithACompanySignatureLinksTheSignatureImage() throws Exception {
		JobDetailActivity detail = loaded(openJob(12, 103));
		detail.findViewById(R.id.jobCompleteBtn).performClick();
		returnSignature(detail, 5L); // the job's own completion signature
		returnSignature(detail, 6L); // the company signature the completion asks for
		// Job 103 reaches status 4 only after both results are handed back. The CompanySignature
		// row then records the second id, 6, not the first, 5.
		waitFor(() -> server.find("Job", "JobID", 103).is("JobStatusID", 4));
		StandInServer.Row required = server.find("CompanySignature", "JobID", 103);
		assertEquals("true", required.get("IsSignatureTaken"));
		assertEquals("6", required.get("JobImageID"));
	}

	@Test
	public void theSignatureChecklistShowsWhatTheJobAsksFor() throws Exception {
		JobDetailActivity detail = loaded(openJob(12, 103));
		tapRow(detail, "COMPANY SIGNATURES");
		ViewCompanySignatureList checklist = next(detail, ViewCompanySignatureList.class);
		LinearLayout rows = (LinearLayout) checklist.findViewById(R.id.rootLinear);
		View row = rows.getChildAt(0);
		assertEquals("Customer signature on completion",
				((TextView) row.findViewById(R.id.companyJobSignatureCheckDesc)).getText().toString());
		// Nothing has been signed in this test, so the first row's box must be unchecked.
		assertTrue(!((CheckBox) row.findViewById(R.id.hasCollectedCompanyJobSignatureCheckBox)).isChecked());
	}

	@Test
	public void acceptingAJobWithAFormAsksForTheFormFirst() throws Exception {
		JobDetailActivity detail = loaded(openJob(15, 105));
		detail.findViewById(R.id.jobAcceptBtn).performClick();
		// Accepting job 105 opens the form screen for a result instead of changing the status at
		// once.
		ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
		FormFieldActivity form = Robolectric.buildActivity(FormFieldActivity.class, opened.intent).setup().get();
		fill(form).performClick();
		// The form must be finishing and three FormValue rows must exist for job 105 before its
		// result is passed back.
		waitFor(() -> form.isFinishing() && server.where("FormValue", "JobID", 105).size() == 3);
		// The form's own result intent goes to the details screen as Android would deliver it on
		// return, and only then does the job reach status 8.
		shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		waitFor(() -> server.find("Job", "JobID", 105).is("JobStatusID", 8));
	}

	@Test
	public void aFormSentOnAnExpiredSessionIsNotSubmittedAndSignsOut() throws Exception {
		JobDetailActivity detail = loaded(openJob(15, 105));
		detail.findViewById(R.id.jobAcceptBtn).performClick();
		FormFieldActivity form = Robolectric.buildActivity(FormFieldActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		View submit = fill(form);
		// Sessions expire after the form is filled but before Submit, so the submit request is the
		// first to meet the expired session.
		server.expireSessions();
		submit.performClick();
		waitFor(() -> !ModelFactory.getInstance().isLoggedIn());
		// The sleep and the trivial waitFor give work still queued after sign-out time to run, so
		// the asserts below see the settled state.
		Thread.sleep(300);
		waitFor(() -> true);
		assertTrue(!form.isFinishing() && server.where("FormValue", "JobID", 105).isEmpty());
		// The local JobCompanyForm record, read at index 0, must still be marked not submitted.
		assertTrue(!ModelFactory.getInstance().getDaoSession().getJobCompanyFormDao().loadAll().get(0).getFormIsSubmitted());
		// The form's next started activity is the login screen, and building it from that intent
		// shows the dialog checked below.
		Robolectric.buildActivity(LoginActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
		assertEquals("Session expired", String.valueOf(shadowOf(latestDialog()).getTitle()));
	}

	/** Fills in every field of form 1 on the form screen; its Submit button. */
	private static View fill(FormFieldActivity form) {
		// The fields are the children of the scroll view's first child, and the loop relies on
		// their order.
		ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(R.id.scrollView)).getChildAt(0);
		for (int i = 0; i < fields.getChildCount(); i++) {
			View field = fields.getChildAt(i);
			// Field index 1 gets free text and every other EditText gets "350". A ViewGroup whose
			// first child is a RadioButton has that first option checked.
			if (field instanceof EditText) {
				((EditText) field).setText(i == 1 ? "Loose tiles by the door" : "350");
			} else if (field instanceof ViewGroup && ((ViewGroup) field).getChildAt(0) instanceof RadioButton) {
				((RadioButton) ((ViewGroup) field).getChildAt(0)).setChecked(true);
			}
		}
		// The last child is taken as the Submit button, so no field may follow it.
		return fields.getChildAt(fields.getChildCount() - 1);
	}

	@Test
	public void aSubmittedFormsDocumentIsDownloadedAndOpened() throws Exception {
		// The server is prepared before the screen opens, so the form list finds job 105's form
		// marked submitted, with one saved value for field 2.
		server.find("JobForm", "JobID", 105).put("IsSubmitted", "true");
		server.table("FormValue").add(StandInServer.row("JobID", 105, "FormID", 1, "JobStatusID", 8, "FormFieldID", 2,
				"Value", "Loose tiles by the door"));
		JobDetailActivity detail = loaded(openJob(15, 105));
		tapRow(detail, "COMPANY FORMS");
		FormListActivity forms = next(detail, FormListActivity.class);
		ListView list = (ListView) forms.findViewById(R.id.listViewForm);
		// A null view is passed, so the list's click handling must use only the position.
		list.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(forms).peekNextStartedActivity() != null);
		Intent viewer = shadowOf(forms).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// The viewer intent points at a local file, read here as UTF-8 text and searched for the
		// saved value under its label.
		String text = new String(Files.readAllBytes(new File(viewer.getData().getPath()).toPath()), "UTF-8");
		assertTrue(text, text.contains("Hazards noted: Loose tiles by the door"));
	}

	@Test
	public void aServiceReportIsMadeSignedAndEmailed() throws Exception {
		JobDetailActivity detail = loaded(openJob(12, 103));
		tapRow(detail, "COMPANY DOCUMENTS");
		// The controller is kept, not just the activity, so the list can be paused and resumed
		// later as when returning from the viewer.
		ActivityController<ViewCompanyDocumentList> controller = nextController(detail, ViewCompanyDocumentList.class);
		ViewCompanyDocumentList documents = controller.get();
		LinearLayout rows = (LinearLayout) documents.findViewById(R.id.rootLinear);
		// Three rows appear once the document list has loaded, and row 1 is the service report.
		waitFor(() -> rows.getChildCount() == 3);
		rows.getChildAt(1).performClick(); // Service report
		// A Time Difference dialog comes first, and its negative button discards it, leaving the
		// comment box as the latest dialog.
		clickDialogButton("Time Difference", DialogInterface.BUTTON_NEGATIVE); // discard
		AlertDialog comment = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(comment).getView()).setText("Mixer and valve replaced");
		comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Another dialog may follow the comment. If the latest dialog has changed, its positive
		// button is pressed so the report goes on.
		if (ShadowAlertDialog.getLatestAlertDialog() != comment) {
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		waitFor(() -> shadowOf(documents).peekNextStartedActivity() != null);
		Intent viewer = shadowOf(documents).getNextStartedActivity();
		String text = new String(Files.readAllBytes(new File(viewer.getData().getPath()).toPath()), "UTF-8");
		assertTrue(text, text.contains("Comment: Mixer and valve replaced") && text.contains("Shower mixer replaced"));

		waitFor(() -> ModelFactory.getInstance().getDaoSession().getCompanyDocumentInstanceDao().loadAll().get(0)
				.getReferenceURL().startsWith("/")); // the download is done
		// Pausing and resuming the controller makes the list start the signature screen for a
		// result.
		controller.pause().resume(); // back from the viewer: the signature is asked for
		ShadowActivity.IntentForResult sign = shadowOf(documents).getNextStartedActivityForResult();
		SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, sign.intent).setup().get();
		sign(signature, "Grace Lee");
		shadowOf(documents).receiveResult(sign.intent, Activity.RESULT_OK, shadowOf(signature).getResultIntent());
		// Job 103's JobDocument gains a SignatureImageID once the signed report is saved. JobImage
		// row 1, the signature just drawn, must carry image type "7".
		waitFor(() -> server.find("JobDocument", "JobID", 103).get("SignatureImageID") != null);
		assertEquals("7", server.find("JobImage", "JobImageID", 1).get("ImageType"));

		// The list is waited for again because it reloads after signing.
		waitFor(() -> rows.getChildCount() == 3);
		rows.getChildAt(1).performClick(); // the signed report: Email or View and Print
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled after the first button so the email dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog email = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(email).getView()).setText("grace.lee@example.com");
		email.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !server.table("Email").isEmpty());
		// The first Email row's To field must hold the address typed into the dialog.
		assertEquals("grace.lee@example.com", server.table("Email").get(0).get("To"));
	}

	/**
	 * Waits until the newest dialog has the given title, then presses the given button and idles
	 * the main looper. A dialog left from an earlier step is therefore never pressed, and the
	 * click's posted work has run on return.
	 */
	private static void clickDialogButton(String title, int button) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The signature screen the details screen opened, started. */
	private static SignatureActivity signature(JobDetailActivity detail) {
		// Idling first lets the menu click's queued work start the signature screen before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
		// Checking the class makes a different screen started first fail here rather than later.
		assertEquals(SignatureActivity.class.getName(), opened.intent.getComponent().getClassName());
		return Robolectric.buildActivity(SignatureActivity.class, opened.intent).setup().get();
	}

	/** Draws a stroke, saves it under the signee's name and waits for the upload. */
	private void sign(SignatureActivity signature, String signee) throws Exception {
		View pad = signature.findViewById(R.id.sigAreaImg);
		long t = SystemClock.uptimeMillis();
		// Four events give one stroke through three points: down at (10,10), moves to (60,40) and
		// (120,20), and up at (120,20).
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 20, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 120, 20, 0));
		signature.findViewById(R.id.sigSaveBtn).performClick();
		// Save opens a name dialog, and the typed name becomes the image's ImageName on the
		// server, as the first test checks.
		AlertDialog name = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText(signee);
		name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> signature.isFinishing());
	}

	/** Hands the details screen the signature it asked for, as if the screen had taken it. */
	private static void returnSignature(JobDetailActivity detail, long jobImageID) throws Exception {
		// The details screen starts the signature screen by itself, so the helper waits until that
		// request is queued.
		waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(SignatureActivity.class.getName(), opened.intent.getComponent().getClassName());
		// The screen hands back the intent it was started with, as SignatureActivity does.
		shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK,
				opened.intent.putExtra("result", true).putExtra("jobImageID", jobImageID));
	}
}
