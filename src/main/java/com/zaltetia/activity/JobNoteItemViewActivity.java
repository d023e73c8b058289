/*
 * Shows one job note, opened from the note list or from a notification. onCreate looks the note up
 * by ID in the local store: if it is found, init fills the screen at once; otherwise a placeholder
 * is saved and CommLoadJobNote fetches it, and loadCallback re-reads it and calls init. init shows
 * the note, reports it as received (to the server, or through the offline update), marks it read
 * and saves it. Tapping an attachment runs viewAttachmentHandler, which may warn about the file
 * type before viewAttachmentJumpTo opens it.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltetia.R;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineUpdateJobNoteIsReceived;
import com.zaltetia.servercomm.CommLoadJobNote;
import com.zaltetia.servercomm.CommSendJobNoteReceived;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class JobNoteItemViewActivity extends Activity {

	private ImageButton myImage;
	private JobNote jobNote;
	private Long reqNoteID;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobnote_view);
		
		// The extra defaults to -1, so only a launch that carries a notification ID cancels a
		// notification; the same default is read again on the next line.
		if(this.getIntent().getIntExtra("notificationID", -1) != -1){
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(getIntent().getIntExtra("notificationID", -1));
		}
		
		// -100L is used when the intent has no "jobNoteID" extra, and that value still goes to the
		// lookup below.
		reqNoteID = this.getIntent().getLongExtra("jobNoteID", -100L);
		jobNote = ModelFactory.getInstance(this).getJobNoteByID(reqNoteID);
		
		// note not stored locally yet: create a placeholder and load it from the server
		if(jobNote == null){
			// The placeholder holds only the requested ID and is the note handed to
			// CommLoadJobNote.
			jobNote = new JobNote ();
			jobNote.setJobNoteID(reqNoteID);
			// When online, the placeholder row is stored before loading. init only runs from loadCallback once
			// the server reports the notes loaded, so offline this screen is never filled in.
			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
			if (CustomApplication.isOnline(this)){
				ModelFactory.getInstance(JobNoteItemViewActivity.this).getDaoSession().getJobNoteDao().insertOrReplace(jobNote);
				new CommLoadJobNote(this, loggedStaff, new loadCallback(), jobNote).exec().makeStandardProgressBox("Loading Note...");
			}
		} else {
			init();
		}
	}
	
	private void init() {
		TextView senderTv = (TextView) findViewById(R.id.senderTxt);
		TextView dateTv = (TextView) findViewById(R.id.dateTxt);
		TextView contentTv = (TextView) findViewById(R.id.noteContentTxt);

		// The sender line shows the logged-in staff member's company name, not a field of the
		// note.
		senderTv.setText(ModelFactory.getInstance(JobNoteItemViewActivity.this).getStaffLoggedIn().getCompanyName());
		dateTv.setText(Util.formatDateEnglish(jobNote.getDateTime()));
		contentTv.setText(jobNote.getDescription());
		myImage = (ImageButton) this.findViewById(R.id.jobnoteImage);
		// An attachment counts only when it is non-null and non-empty; otherwise the button is
		// hidden, so the click handler never sees a missing attachment.
		if(jobNote.getAttachment()!=null&&!jobNote.getAttachment ().equals("")){
			myImage.setImageResource(R.drawable.attachment_msg);
			myImage.setOnClickListener(new viewAttachmentHandler());
		}
		else {
			myImage.setVisibility(View.GONE);
		}
		
		// Online, the received state is sent with CommSendJobNoteReceived; offline,
		// OfflineUpdateJobNoteIsReceived is built and the local flag is set here.
		if (!jobNote.getIsReceived()){
			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
			if (CustomApplication.isOnline(this)){
				new CommSendJobNoteReceived(this, loggedStaff, new loadReceivedCallback(), jobNote).exec().makeStandardProgressBox("Loading Note...");
			} else {
				new OfflineUpdateJobNoteIsReceived (this, loggedStaff, jobNote);
				jobNote.setIsReceived(true);
			}
		}
		
		// The update below also saves the received flag set in the offline branch, because both
		// changes are on the same object.
		jobNote.setIsRead(true);
		ModelFactory.getInstance(JobNoteItemViewActivity.this).getDaoSession().getJobNoteDao().update(jobNote);
	}

	/**
	 * Decodes in two passes: the first reads only the image bounds, and the second decodes with a
	 * power-of-two sample size that keeps both sides at or above the requested size. Returns null
	 * if the file cannot be opened or read, or if decoding fails.
	 */
	public static Bitmap decodeFile(File f,int WIDTH,int HIGHT){
        Bitmap b = null;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsStream, null, o);
            } finally {
                boundsStream.close();
            }

            int REQUIRED_WIDTH = WIDTH;
            int REQUIRED_HIGHT = HIGHT;
            int scale = 1;
            // Example: a 1000x800 image with a 200x200 request. scale 1 gives 500/400, so scale
            // becomes 2. 250/200 passes, so it becomes 4. 125 is below 200, so the loop stops at
            // 4, giving about 250x200.
            while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HIGHT) {
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream imageStream = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(imageStream, null, o2);
            } finally {
                imageStream.close();
            }

        } catch (FileNotFoundException e) {
        } catch (IOException e) {}
        return b;
    }
	
	private class viewAttachmentJumpTo implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface diag, int which){
			// diag is null when viewAttachmentHandler calls this directly, so dismiss is guarded.
			if(diag!=null){
				diag.dismiss();
			}
			// ACTION_VIEW lets the system choose an app for the URI; if none can handle it, a
			// toast is shown instead of crashing.
			Uri uri = Uri.parse(jobNote.getAttachment());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(JobNoteItemViewActivity.this, "No application available to open this attachment.", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	private class viewAttachmentHandler implements View.OnClickListener{
		public void onClick(View v){
			
			//if not file, just open
			int lastIndex = jobNote.getAttachment().lastIndexOf('.');
			
			viewAttachmentJumpTo gotoAttachmentHandler = new viewAttachmentJumpTo();
			if(lastIndex>-1){
				String fileExtension = jobNote.getAttachment().substring(lastIndex+1);
				String[] ezFileTypes = {"jpg","jpeg","png","gif","html","php","txt"};
				// The loop breaks on the first match. The warning appears only when the last entry
				// is reached without a match, e.g. "report.pdf", and its OK callback opens the
				// file. The match is case-sensitive, so "JPG" also gets the warning.
				for(int i = 0; i<ezFileTypes.length; i++){
					if(fileExtension.equals(ezFileTypes[i])){
						break;
					} else if (i==ezFileTypes.length-1){
						Util.spawnAlertWithCallback(JobNoteItemViewActivity.this, "View Attachment", "Warning: The attachment you are trying to view may require a specific application to open.", gotoAttachmentHandler);
						return;
					}
				}
			}
			// Reached for dotless attachments and for listed extensions.
			gotoAttachmentHandler.onClick(null,0);
		}
	}

	private class loadCallback implements ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(String event, Object val) {
			if(event.equals("Job Notes Loaded")){
				// Re-reads the note by reqNoteID from the store instead of keeping the placeholder
				// object, then fills the screen.
				jobNote = ModelFactory.getInstance(JobNoteItemViewActivity.this).getJobNoteByID(reqNoteID);
				init();
			}
		}
		
	}

	private class loadReceivedCallback implements ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(String event, Object val) {
			if(event.equals("Job Note Receieved Success")){
				
			}
		}
		
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// The slide-right animation mirrors the slide-left used when this screen was opened.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
