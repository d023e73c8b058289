/*
 * Composes an application message with an optional single image attachment, taken by camera or
 * picked from the library. The attachment's target file Uri is kept in req: it is set before the
 * camera or picker starts, filled by the camera or by a copy in onActivityResult, and cleared when
 * a result fails. clickSend builds a Message with a fresh negative local id. It then sends the
 * message through CommSendAppMessage when online, or queues it offline and stores it locally. The
 * mail navigation callbacks return to the caller with a result extra that names the target list.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Message;
import com.zaltetia.model.MessageDao;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navMail;
import com.zaltetia.offline.OfflineInsertApplicationMessage;
import com.zaltetia.servercomm.CommSendAppMessage;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class MailComposeActivity extends SherlockActivity implements
		navMail.iMailNavResponder {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_compose);

		// inflate the list header row once before the navigation is set up
		getLayoutInflater().inflate(
				R.layout.mail_list_header_row, null);

		// This activity is passed as the responder, so navigation taps call gotoInbox, gotoSent or
		// gotoCompose.
		navMail.spawn(this, this);

		// user wants to add a media attachment
		Button addAttachmentBtn = (Button) findViewById(R.id.addAttachmentBtn);
		addAttachmentBtn.setOnClickListener(new addAttachmentListener());

		Button sendBtn = (Button) findViewById(R.id.sendMessageBtn);
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSend();
			}
		});

		MailComposeActivity.this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	public boolean onPrepareOptionsMenu(
			Menu menu) {
		// The menu is cleared on every preparation so the single Back item is not added twice.
		menu.clear();
		SubMenu myMenu = null;
		MenuItem myMenuItem = null;

		myMenu = menu.addSubMenu("Back");
		myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItem.setTitle("Back");
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return super.onPrepareOptionsMenu(menu);
	}

	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		/**
		 * On menu item click.
		 * 
		 * @param item
		 *            the clicked item
		 * @return false
		 */
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			MailComposeActivity.this.onBackPressed();

			// Returns false after the back navigation has already run.
			return false;
		}
	}

	@Override
	public void gotoInbox() {
		// The starting intent is reused as the result, so the caller gets its own extras plus the
		// flag; finish and onBackPressed both close the screen.
		Intent resultIntent = getIntent();
		resultIntent.putExtra("gotoInbox", true);
		setResult(RESULT_OK, resultIntent);
		finish();
		onBackPressed();
	}

	@Override
	public void gotoSent() {
		Intent resultIntent = getIntent();
		resultIntent.putExtra("gotoSent", true);
		setResult(RESULT_OK, resultIntent);
		finish();
		onBackPressed();
	}

	@Override
	public void gotoCompose() {
		// ignore
		// we are on the compose screen
	}

	/**
	 * Static, so the countdown carries on across instances in the same process; it starts at -1
	 * and only ever decreases.
	 */
	private static long sentID = -1;

	private void clickSend() {

		// pull out compose message edit text
		String content = ((TextView) findViewById(R.id.composeMessageTxt))
				.getText().toString();

		// Only fully empty text is rejected; whitespace-only content is still sent.
		if (content.equalsIgnoreCase("")) {
			// nothing to send
			return;
		}

		Staff s = ModelFactory.getInstance(this).getStaffLoggedIn();
		int staffid = s.getStaffID().intValue();
		// Worked case: from -1 the first send tries -2; if a stored message already has -2, it
		// moves to -3, and so on until a free id is found.
		sentID--;
		// Local IDs count down below the service's, past any that a stored message has.
		while (ModelFactory.getInstance(this).getDaoSession().getMessageDao().load(sentID) != null)
			sentID--;
		Long newID = sentID;
		Message myMsg = new Message(newID, staffid, -1, s.getCompanyID(),
				Calendar.getInstance().getTime(), content, true, true);
		ModelFactory modelFactory = ModelFactory.getInstance(this);

		// A non-null req means an attachment is present; the message's company id is then
		// overwritten with 1, and with 0 when there is no attachment.
		if (req != null) {
			myMsg.setCompanyID((long) 1);
			// Online sends close the screen from sendMessageCallback; the offline path queues the
			// message, inserts it locally and closes the screen at once.
			if (CustomApplication.isOnline(this)) {
				new CommSendAppMessage(this, modelFactory.getStaffLoggedIn(),
						new sendMessageCallback(), myMsg, req.getPath()).exec()
						.makeStandardProgressBox("Sending Message...");

			} else {
				new OfflineInsertApplicationMessage(this,
						modelFactory.getStaffLoggedIn(), myMsg, req.getPath());
				MessageDao msgDao = ModelFactory.getInstance(this)
						.getDaoSession().getMessageDao();
				msgDao.insert(myMsg);
				Toast.makeText(getApplicationContext(),
						"Message successfuly save!", Toast.LENGTH_SHORT).show();
				onBackPressed();
			}
		} else {
			myMsg.setCompanyID((long) 0);
			if (CustomApplication.isOnline(this)) {
				new CommSendAppMessage(this, modelFactory.getStaffLoggedIn(),
						new sendMessageCallback(), myMsg, null).exec()
						.makeStandardProgressBox("Sending Message...");

			} else {
				new OfflineInsertApplicationMessage(this,
						modelFactory.getStaffLoggedIn(), myMsg, null);
				MessageDao msgDao = ModelFactory.getInstance(this)
						.getDaoSession().getMessageDao();
				msgDao.insert(myMsg);
				Toast.makeText(getApplicationContext(),
						"Message successfuly save!", Toast.LENGTH_SHORT).show();
				onBackPressed();
			}

		}

	}

	public class sendMessageCallback implements ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(String event, Object val) {
			// Only this event closes the screen; any other event leaves the composed text in
			// place.
			if (event.equals("Application Message Sent")) {
				Toast.makeText(getApplicationContext(),
						"Message successfuly sent!", Toast.LENGTH_SHORT).show();
				onBackPressed();
			}

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Button codes passed to attachmentMenuDialogListener; the request codes below are matched in
	 * onActivityResult.
	 */
	public static final int MENU_CAMERA = 1, MENU_PHOTO = 2, MENU_CANCEL = 3;
	private static final int SELECT_PHOTO = 100;
	private static final int CAMERA_REQUEST = 200;

	private class addAttachmentListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showAttachmentMenu();
		}

	}

	/**
	 * Camera and library each start their own handler; Cancel only dismisses the dialog.
	 */
	private void showAttachmentMenu() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

		alertBuilder.setTitle("Add Attachment");
		alertBuilder.setPositiveButton("Take Camera",
				new attachmentMenuDialogListener(MENU_CAMERA));
		alertBuilder.setNegativeButton("View Library",
				new attachmentMenuDialogListener(MENU_PHOTO));
		alertBuilder.setNeutralButton("Cancel",
				new attachmentMenuDialogListener(MENU_CANCEL));

		alertBuilder.show();
	}

	private class attachmentMenuDialogListener implements DialogInterface.OnClickListener {

		private int responseType;

		public attachmentMenuDialogListener(int responseType) {
			this.responseType = responseType;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

			if (responseType == MENU_CAMERA) {
				OnTakeCameraHandler();
			} else if (responseType == MENU_PHOTO) {
				OnSelectPhotoHandler();
			}
		}

	}

	private void OnTakeCameraHandler() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The target path is built from the app file path and a timestamp; the camera writes the
		// photo there through EXTRA_OUTPUT.
		req = Uri.fromFile(new File(((CustomApplication) getApplication())
				.getAppFilePath()
				+ "/mobileAttachment_"
				+ Util.getCurrentTimestamp() + ".jpeg"));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, req);
		startActivityForResult(cameraIntent, CAMERA_REQUEST);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void OnSelectPhotoHandler() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		// Same path pattern, but the picker does not write to it; onActivityResult copies the
		// chosen image there.
		req = Uri.fromFile(new File(((CustomApplication) getApplication())
				.getAppFilePath()
				+ "/mobileAttachment_"
				+ Util.getCurrentTimestamp() + ".jpeg"));
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, SELECT_PHOTO);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private Uri req;
	File attachmentFile;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera success keeps req as it is.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			// the camera already wrote the image to req
		}

		else if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
			// An empty file is created first if it is missing; a creation failure is only printed,
			// and the copy is still attempted.
			attachmentFile = new File(req.getPath());
			if (!attachmentFile.exists()) {
				// try to generate template storage location (if it doesn't
				// yet
				// exist)
				try {
					attachmentFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				// If the copy fails, req is cleared so the message is sent without an attachment.
				Util.copy(this, data.getData(), req);
			} catch (IOException e) {
				req = null;
				e.printStackTrace();
			}
		} else if (requestCode == CAMERA_REQUEST || requestCode == SELECT_PHOTO) {
			req = null;
		}
		// The toast appears for any OK result while req is set, including results for other
		// request codes.
		if (resultCode == RESULT_OK && req != null)
		 Toast.makeText(getApplicationContext(),
		 "Photo uploaded Succesfully!", Toast.LENGTH_SHORT).show();
	}

}
