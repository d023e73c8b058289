/*
 * Covers job photos taken with the camera or picked from the gallery, and job notes read from and
 * sent to the office, both online and offline. The camera and picker are never launched: each test
 * reads the intent the app started for a result, writes a small JPEG where that intent expects it,
 * and hands a result back with receiveResult. composeFor opens a job's notes list, keeps it in the
 * notes field, and builds the compose screen from the intent the list started, so a test can
 * return to that list later. Results are checked in the server's JobImage and JobNote tables, its
 * stored files, and the local note and offline tables.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetia.activity.BitmapViewerActivity;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobImagesViewActivity;
import com.zaltetia.activity.JobNoteComposeActivity;
import com.zaltetia.activity.JobNoteItemViewActivity;
import com.zaltetia.activity.JobNoteListActivity;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.utils.ModelFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Photos, reading notes, writing notes. */
public class PhotosAndNotesTest extends AppTestCase {

	@Test
	public void aPhotoTakenForAJobIsUploadedAndShown() throws Exception {
		JobDetailActivity detail = loaded(openJob(8, 102));
		clickMenu(detail, "Take a Photo");
		ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera intent carries the file URI the app will read back, so the photo is written
		// exactly there before the result is delivered.
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		writeJpeg(photo);
		// No data intent is passed, so the app has to find the photo through its EXTRA_OUTPUT
		// path.
		shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitFor(() -> !server.table("JobImage").isEmpty());
		StandInServer.Row image = server.table("JobImage").get(0);
		// Job photos are uploaded with ImageType 1, while a note's photo below uses 45.
		assertEquals("1", image.get("ImageType"));
		// The uploaded file's size must match the file written on disk.
		assertEquals(photo.length(), uploaded(image).length);

		tapRow(detail, "PHOTOS");
		JobImagesViewActivity photos = next(detail, JobImagesViewActivity.class);
		LinearLayout thumbnails = (LinearLayout) photos.findViewById(R.id.root_view_images);
		assertEquals(1, thumbnails.getChildCount());
		thumbnails.getChildAt(0).performClick();
		BitmapViewerActivity viewer = next(photos, BitmapViewerActivity.class);
		assertTrue(!viewer.isFinishing());
	}

	@Test
	public void photosPickedFromTheGalleryAreUploaded() throws Exception {
		JobDetailActivity detail = loaded(openJob(8, 102));
		clickMenu(detail, "Upload a Photo");
		ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
		File first = new File(detail.getCacheDir(), "picked1.jpg"), second = new File(detail.getCacheDir(), "picked2.jpg");
		writeJpeg(first);
		writeJpeg(second);
		shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("all_path", new String[] { first.getPath(), second.getPath() }));
		waitFor(() -> server.table("JobImage").size() == 2);
		for (StandInServer.Row image : server.table("JobImage")) {
			// The test expects both uploads to have the first file's length, since writeJpeg
			// writes both files from the same bitmap and settings.
			assertEquals(first.length(), uploaded(image).length);
		}
	}

	@Test
	public void aNoteFromTheOfficeIsReadAndMarkedReceived() throws Exception {
		JobDetailActivity detail = loaded(openJob(8, 102));
		detail.findViewById(R.id.navNoteBtn).performClick();
		JobNoteListActivity notes = next(detail, JobNoteListActivity.class);
		ListView list = (ListView) notes.findViewById(R.id.listView);
		// The list reaches two items, and the office note sits at position 1.
		waitFor(() -> list.getCount() == 2);
		list.performItemClick(null, 1, 1);
		JobNoteItemViewActivity note = next(notes, JobNoteItemViewActivity.class);
		assertEquals("The old unit is in the garage, side door code 4411.",
				((TextView) note.findViewById(R.id.noteContentTxt)).getText().toString());
		// Opening the note must mark it received on the server and store its attachment locally
		// under the app's files directory.
		waitFor(() -> server.find("JobNote", "JobNoteID", 1).is("IsReceived", true));
		JobNote stored = ModelFactory.getInstance().getJobNoteByID(1);
		assertTrue(stored.getAttachment().endsWith("/files/garage-plan.txt"));
	}

	@Test
	public void aNoteIsSentToTheOffice() throws Exception {
		JobNoteComposeActivity compose = composeFor(102);
		((EditText) compose.findViewById(R.id.composeMessageTxt)).setText("Unit fitted, old one taken away.");
		compose.findViewById(R.id.sendNoteBtn).performClick();
		waitFor(() -> server.where("JobNote", "FromMobile", true).size() == 1);
		assertEquals("Unit fitted, old one taken away.",
				server.where("JobNote", "FromMobile", true).get(0).get("JobNoteDescription"));
	}

	@Test
	public void anEmptyNoteIsListedInSent() throws Exception {
		// Sending with no text still creates a note on the server.
		composeFor(102).findViewById(R.id.sendNoteBtn).performClick();
		waitFor(() -> server.where("JobNote", "FromMobile", true).size() == 1);
		// notes is the list that composeFor opened; refreshing it pulls the sent note into the
		// local sent-notes table.
		clickMenu(notes, "Refresh");
		waitFor(() -> ModelFactory.getInstance().getDaoSession().getSentJobNoteDao().count() == 1);
		notes.findViewById(R.id.navSentBtn).performClick();
		ListView list = (ListView) notes.findViewById(R.id.listView);
		assertEquals(2, list.getCount()); // the header and the note
		// Building the row view for an empty note must succeed and return a view.
		assertTrue(list.getAdapter().getView(1, null, list) != null);
	}

	@Test
	public void aNotesPhotoIsUploadedFirstAndTheNoteLinksIt() throws Exception {
		JobNoteComposeActivity compose = composeFor(102);
		compose.findViewById(R.id.attachmentbtn).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's click handler start the camera activity before that activity is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult camera = shadowOf(compose).getNextStartedActivityForResult();
		writeJpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(compose).receiveResult(camera.intent, Activity.RESULT_OK, null);
		((EditText) compose.findViewById(R.id.composeMessageTxt)).setText("Photo of the new valve.");
		compose.findViewById(R.id.sendNoteBtn).performClick();
		waitFor(() -> server.where("JobNote", "FromMobile", true).size() == 1);
		StandInServer.Row note = server.where("JobNote", "FromMobile", true).get(0);
		// The note's photo is uploaded as a JobImage, and the note's AttachmentName names a stored
		// server file with content.
		assertEquals("45", server.table("JobImage").get(0).get("ImageType"));
		assertTrue(server.file(note.get("AttachmentName")).length > 0);
	}

	@Test
	public void aNotesPhotoPickedFromTheGalleryIsUploaded() throws Exception {
		JobNoteComposeActivity compose = composeFor(102);
		compose.findViewById(R.id.attachmentbtn).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult picker = shadowOf(compose).getNextStartedActivityForResult();
		File picked = new File(compose.getCacheDir(), "picked.jpg");
		writeJpeg(picked);
		// The gallery result hands back the chosen file as the intent's data URI.
		shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		compose.findViewById(R.id.sendNoteBtn).performClick();
		waitFor(() -> server.where("JobNote", "FromMobile", true).size() == 1);
		assertEquals(picked.length(), server.file(server.where("JobNote", "FromMobile", true).get(0).get("AttachmentName")).length);
	}

	@Test
	public void offlineANoteIsKeptAndQueued() throws Exception {
		JobNoteComposeActivity compose = composeFor(102);
		// The app goes offline only after the compose screen is up, so opening it ran online.
		setOnline(false);
		((EditText) compose.findViewById(R.id.composeMessageTxt)).setText("No signal here, back tomorrow.");
		compose.findViewById(R.id.sendNoteBtn).performClick();
		// greenDAO's unique() throws if more than one InsertJobNote entry is queued, and returns
		// null, failing the getter, if there is none.
		assertEquals("InsertJobNote", ModelFactory.getInstance().getDaoSession().getOfflineDao().queryBuilder()
				.where(OfflineDao.Properties.ServiceName.eq("InsertJobNote")).unique().getServiceName());
		assertEquals("No signal here, back tomorrow.",
				ModelFactory.getInstance().getDaoSession().getSentJobNoteDao().loadAll().get(0).getDescription());
		// Nothing reaches the server while offline, yet the note is already kept locally as sent.
		assertTrue(server.where("JobNote", "FromMobile", true).isEmpty());
	}

	/** The notes list that composeFor opened. */
	private JobNoteListActivity notes;

	/** The note screen of a job, opened from its notes list. */
	private JobNoteComposeActivity composeFor(long jobID) throws Exception {
		// The job is opened in status 8 as in the photo tests; jobID only chooses which job.
		JobDetailActivity detail = loaded(openJob(8, jobID));
		detail.findViewById(R.id.navNoteBtn).performClick();
		notes = next(detail, JobNoteListActivity.class);
		notes.findViewById(R.id.navComposeBtn).performClick();
		// Idling lets the compose click on the list start its activity for result before that
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult opened = shadowOf(notes).getNextStartedActivityForResult();
		return org.robolectric.Robolectric.buildActivity(JobNoteComposeActivity.class, opened.intent).setup().get();
	}

	private static void writeJpeg(File file) throws Exception {
		// The parent directory is created first, since the path taken from the camera intent may
		// point into a folder that does not exist yet.
		file.getParentFile().mkdirs();
		// A 40×30 bitmap filled with one colour and compressed as JPEG at quality 90 gives a
		// small, non-empty file.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
