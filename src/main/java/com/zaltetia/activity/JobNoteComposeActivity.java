/*
 * Lets staff write a note on one job, named by the jobID intent extra, and send it with an
 * optional photo. The attach button offers the camera or the gallery; either way the photo ends up
 * in a timestamped file under the app file path, whose Uri is kept in req. onActivityResult then
 * builds a JobNote and stores a Photo row for it. Sending first uploads that attachment and sends
 * the note from the upload callback, sends the note directly when there is no photo, or hands it
 * to OfflineJobNoteAdd when offline. req is saved and restored with instance state, so it survives
 * the activity being recreated while the camera or picker is open.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.Photo;
import com.zaltetia.model.PhotoDao;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.SentJobNoteDao;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navMail;
import com.zaltetia.offline.OfflineJobNoteAdd;
import com.zaltetia.servercomm.CommNoteAttachment;
import com.zaltetia.servercomm.CommSendJobNote;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Compose a message
 */
public class JobNoteComposeActivity extends SherlockActivity implements navMail.iMailNavResponder
{
    /**
     * Job ID as given in the intent; it is passed to Long.parseLong wherever a job or note is
     * built, so it must be numeric.
     */
    private String cJobID;
    private Job job;
   	/**
   	 * Request codes that onActivityResult uses to tell the camera result from the gallery result.
   	 */
   	private static final int CAMERA_REQUEST = 200;
    private static final int SELECT_PHOTO = 100;
    /**
     * Set just before a send so that sendMessageCallback can build its dialog on this activity.
     */
    Context context ;
    /**
     * Static, so the decrement in clickSend carries across every instance of this screen in the
     * process.
     */
    private static long sentID = -1;
    /**
     * File Uri of the current attachment; null means the note is sent without a photo.
     */
    private Uri req;
    /**
     * JobNote built when a photo is taken or picked; it is cleared together with req on cancel or
     * a failed copy.
     */
    JobNote jn;
    File attachmentFile;
    CheckBox client_history;
    String client_history_param;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores the attachment Uri if the system recreated the activity, for example while the
        // camera app was in the foreground.
        if (savedInstanceState != null)
            req = savedInstanceState.getParcelable("req");

        //===================================
        // Display the UI buttons
        //===================================
        this.setContentView(R.layout.activity_jobnote_compose);
        
        LayoutInflater inflater = (LayoutInflater)this.getLayoutInflater();
        View header = inflater.inflate(R.layout.jobnote_list_header_row,null);


       //===================================
        // Navigation frame for this Activity
        //===================================
        navMail.spawn(this, this);
        
        //===================================
        client_history = (CheckBox) findViewById(R.id.client_history_checkbox);
        // Detect if the JobID is present as the main param
        //===================================
        this.cJobID = this.getIntent().getStringExtra("jobID");
        // Without a job ID there is no job to attach the note to, so the screen closes at once.
        if (this.cJobID == null)
        {
            this.onBackPressed();
        }
        else
        {
            //===================================
            // Set the heading of the note
            //===================================
        	String headingTxt = "Job Note";
            TextView headtv = (TextView) findViewById(R.id.jobnoteHeading);
            // Headings over 50 characters are cut to 47 plus three dots, which gives exactly 50.
            if (headingTxt.length() > 50)
                headingTxt = headingTxt.substring(0, 47) + "...";
			headtv.setText(headingTxt);

        	// Add the listeners for the two buttons
        	// First the Attachment Button
            final Button attachmentbtn = (Button)findViewById(R.id.attachmentbtn);
            attachmentbtn.setOnClickListener(
            		new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    	showAttachmentMenu();
                    }
                });
            
            // Now with the send button
            Button sendBtn = (Button)findViewById(R.id.sendNoteBtn);
            sendBtn.setOnClickListener(
            		new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    	clickSend();
                    }
                });
            // Opens the keyboard right away so the user can start typing the note.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    // I'm including some of the methods here but not much is going to be
    // used in here
	@Override
	public void gotoInbox() {
		// The incoming intent is returned with a gotoInbox flag, so the caller can switch to the
		// inbox once this screen closes.
		Intent resultIntent = this.getIntent();
        resultIntent.putExtra("gotoInbox", true);
		this.setResult(RESULT_OK, resultIntent);
		finish();
		this.onBackPressed();
	}

	@Override
	public void gotoSent() {
		// Same as gotoInbox, but it flags gotoSent for the caller.
		Intent resultIntent = this.getIntent();
        resultIntent.putExtra("gotoSent", true);
		this.setResult(RESULT_OK, resultIntent);
		finish();
		this.onBackPressed();
	}

	/**
	 * Left empty, so choosing compose here keeps the current screen.
	 */
	@Override
	public void gotoCompose() {
		
		
	}
	
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        //useful for Sherlock
        menu.clear();

    	// This method runs each time the menu is prepared, so the menu.clear call above keeps a
    	// new Back item from being added every time.
    	SubMenu myMenu = menu.addSubMenu("Back");

        MenuItem myMenuItem = myMenu.getItem();
        myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
        myMenuItem.setTitle("Back");
        myMenuItem.setTitleCondensed("Back");
        myMenuItem.setIcon(R.drawable.ic_menu_back);                            //set the icon
        // Always shown in the action bar, with its text, rather than in the overflow.
        myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);    //this can be used if we need add a menu to the Actionbar
        
        return super.onPrepareOptionsMenu(menu);
    }

    private class clickBackHandler implements MenuItem.OnMenuItemClickListener
    {
        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            onBackPressed();
            return false;
        }
    }
    
    // We're sending the data recorded to the server
    // If an attachment is available it gets uploaded first,
    // when offline the JobNote is stored for later sending.
    // After creating and sending the JobNote to the server
    // we pop a success message.
    private void clickSend()
    {
		//Where do I get the message subject?
		TextView textField = (TextView) findViewById(R.id.composeMessageTxt);
			
        // The text is read here for the plain send; the attachment path reads it again in
        // uploadedResponse.
        String content = textField.getText().toString();
        Staff staff = ModelFactory.getInstance(this).getStaffLoggedIn();
        this.sentID--;

        // Note with no ID yet, the parsed job ID, the logged-in staff's company, an empty
        // attachment path, the text and the current time; both trailing flags are true.
        SentJobNote myNote = new SentJobNote(null,
											 Long.parseLong(this.cJobID),
                                             staff.getCompanyID(),
                                             "",
                                             content,
                                             Calendar.getInstance().getTime(),
                                             true,
                                             true);

		Job job = ModelFactory.getInstance(this).getJobByID(Long.parseLong(this.cJobID));

		
		

        // There are four outcomes. With a photo, it is uploaded online or queued offline. Without
        // one, the note is sent online, or queued offline and also kept as a local SentJobNote.
        if(req != null) // check if attachment is available
        {
        	//use the server if online, the offline service otherwise
    		if (CustomApplication.isOnline(this))
    		{	
    			// Reuses the JobNote made in onActivityResult; a new one is built here only if
    			// that step left it null.
    			JobNote jn = this.jn != null ? this.jn : insertJobNote(req,"Deneme");
    			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
				// The note itself is sent from uploadedResponse once the upload reports back, with
				// req's path as its attachment.
				new CommNoteAttachment(this, loggedStaff, new uploadedResponse(), jn, job, req.getPath(), "45").exec().makeStandardProgressBox("Sending...");
    		}
    		else 
    		{
    			JobNote jn = this.jn != null ? this.jn : insertJobNote(req,"Deneme");
    			try 
    			{
					// Offline, the note and its JobNote go to OfflineJobNoteAdd; an IOException
					// shows an error and keeps the screen open.
					new OfflineJobNoteAdd(this, staff, myNote, job, jn, "45");
					Toast.makeText(getApplicationContext(),"Message successfuly save!", Toast.LENGTH_SHORT).show();
					onBackPressed();
				} 
    			catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),"Message could not be saved!", Toast.LENGTH_SHORT).show();
				}
    			
    		}
        }
        else
        {
        	if (CustomApplication.isOnline(this))
        	{	
        		// sendMessageCallback builds its dialog from context, so it must be set before the
        		// send starts.
        		context = this;
        		new CommSendJobNote(this, staff, new sendMessageCallback(), myNote, job).exec().makeStandardProgressBox("Sending...");	
        	}
    		else 
    		{
    			try 
    			{
					// With no attachment, jn is null here, because every path that clears req also
					// clears jn.
					new OfflineJobNoteAdd(this, staff, myNote, job, this.jn, "45");;
				} 
    			catch (IOException e) 
    			{
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),"Message could not be saved!", Toast.LENGTH_SHORT).show();
					// Returning here skips the local SentJobNote copy, so a failed queue leaves no
					// record.
					return;
				}
    			// Only this offline path without an attachment stores the SentJobNote locally.
    			SentJobNoteDao noteDao = ModelFactory.getInstance().getDaoSession().getSentJobNoteDao();
    	        noteDao.insertOrReplace(myNote);
    			Toast.makeText(getApplicationContext(),"Message successfuly save!", Toast.LENGTH_SHORT).show();
	        	onBackPressed();
    		}
        }
    }
    
    @Override
    public void onBackPressed()
    {	        
        super.onBackPressed();
        // Runs after super.onBackPressed so the right-slide animation applies to closing this
        // screen.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);	
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the attachment Uri across recreation; onCreate reads it back.
        outState.putParcelable("req", req);
    }

    public void showAttachmentMenu()
    {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Add Attachment");
        // The two sources are on the positive and negative buttons; dismissing the dialog leaves
        // req as it was.
        alertBuilder.setPositiveButton("Use Camera", new TakePhotoHandler());
        alertBuilder.setNegativeButton("Select Existing Photo", new SelectPhotoHandler());
        alertBuilder.show();
    }

    private class TakePhotoHandler implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
    		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		
    		// The camera writes its full image to this Uri through EXTRA_OUTPUT, so req names the
    		// photo file before the result arrives; the current timestamp goes into the file name.
    		req = Uri.fromFile(new File(((CustomApplication) getApplication()).getAppFilePath()+"/mobileAttachment_"+Util.getCurrentTimestamp()+".jpeg"));
    		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, req);
    		startActivityForResult(cameraIntent, CAMERA_REQUEST); 
    		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
            
        }
    }

    private class SelectPhotoHandler implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        	Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
    		// The picker does not write to this file; onActivityResult copies the chosen image
    		// into it.
    		req = Uri.fromFile(new File(((CustomApplication) getApplication()).getAppFilePath()+"/mobileAttachment_"+Util.getCurrentTimestamp()+".jpeg"));
        	photoPickerIntent.setType("image/*");
        	startActivityForResult(photoPickerIntent, SELECT_PHOTO);
        	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
        }
    }
    

    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 		AlertDialog myAlert = new AlertDialog.Builder ( this)  .create ( );
			myAlert.setTitle ( "Error!" );
			myAlert.setIcon ( R.drawable.ic_dialog_alert_holo_light );	
	 		StringWriter sw = new StringWriter();
	 		PrintWriter pw = new PrintWriter(sw);

	 		context = this;		
	 		Staff staff = ModelFactory.getInstance(context).getStaffLoggedIn();
	        // requestCode tells the two sources apart; any other request code matches none of the
	        // branches below.
	        if(requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) // returning from camera
	        {  
	        	// The camera has already written the file at req, so only the JobNote and its
	        	// Photo row are created here.
	        	jn = insertJobNote(req,"Deneme");
	        	// The toast shows the last path segment of req, which is the file name.
	        	Toast.makeText(this,String.format("Saved Photo %s!", req.getPathSegments().get(req.getPathSegments().size()-1)), Toast.LENGTH_SHORT).show();	
	        }	
	        else if(requestCode == SELECT_PHOTO && resultCode == RESULT_OK) // returning from Gallery
	        { 
	        	// first create the file then using the data we received
	        	// from our Intent we will copy from one file to the other
	        	attachmentFile = new File(req.getPath());
				// The target file is created if it is missing, then Util.copy writes the picked
				// image from data's content Uri into it.
				if (!attachmentFile.exists()) 
					try { attachmentFile.createNewFile();} catch (IOException e) {
						e.printStackTrace(); }
				try {
					Util.copy(this, data.getData(), req);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "Could not copy the selected photo!", Toast.LENGTH_SHORT).show();
					// After a failed copy, both req and jn are cleared, so a later send goes out
					// without an attachment.
					req = null;
					jn = null;
					return;
				}

	        	jn = insertJobNote(req,"Photo uploaded on ");
	        	// Unlike the camera path, this path also sets the attachment on the JobNote.
	        	jn.setAttachment((req.getPath()));
	        	// TO DO save the JobNote into the databse
	        	Toast.makeText(this,String.format("Saved Photo %s!", req.getPathSegments().get(req.getPathSegments().size()-1)), Toast.LENGTH_SHORT).show();
	        }
	        else if(requestCode == CAMERA_REQUEST || requestCode == SELECT_PHOTO) // cancelled
	        {
	        	// A cancelled camera or picker also drops any earlier attachment.
	        	req = null;
	        	jn = null;
	        }
	}
	  
	private JobNote insertJobNote(Uri req, String subject)
	{
		JobNoteDao jnDao = ModelFactory.getInstance(this).getDaoSession().getJobNoteDao();
    	// Each new ID is one past the highest stored one: if the highest JobNoteID is 41, the new
    	// note gets 42, and an empty table gives 1.
    	List<JobNote> jns = jnDao.queryBuilder().orderDesc(JobNoteDao.Properties.JobNoteID).limit(1).list();
    	long nextID = 1;
    	if(jns.size() > 0){ nextID = jns.get(0).getJobNoteID() + 1; 	}
    	
    	Long companyID = ModelFactory.getInstance(this).getStaffLoggedIn().getCompanyID();
    	Date date = new Date();
    	Job job = ModelFactory.getInstance(this).getJobByID(Long.parseLong(this.cJobID));
    	// The JobNote is only returned, not inserted; the Photo row below is the only database
    	// write here.
    	JobNote jn = new JobNote(Long.valueOf(nextID),job.getJobID(),companyID,req.getPath(),subject,date,true,false);
    	
    	PhotoDao pDao = ModelFactory.getInstance(this).getDaoSession().getPhotoDao();
    	long nextPID = 1;
    	List<Photo> jps = pDao.queryBuilder().orderDesc(PhotoDao.Properties.Id).limit(1).list();
    	if(jps.size() > 0){ nextPID = jps.get(0).getId() + 1; 	}
    	// The Photo row links the job ID to the file path, with the same date as the note.
    	Photo np = new Photo(Long.valueOf(nextPID), job.getJobID(), req.getPath(), date);
    	pDao.insert(np);
    	return jn;
	}
    public class sendMessageCallback implements ServerCom.iAsyncTerminatorCallback
    {
        @Override
        public void loadResponse(String event, Object val)
        {
    		// The dialog is built for every event but shown only on the success string; it cannot
    		// be cancelled, so OK, which goes back, is the only way out.
    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
    		 
    		// set title
    		alertDialogBuilder.setTitle("Note Sent");
     
    		// set dialog message
    		alertDialogBuilder
    			.setMessage("Job Note Succesfully Sent")
    			.setCancelable(false)
    			.setPositiveButton("OK",new DialogInterface.OnClickListener() 
    			{
    			public void onClick(DialogInterface dialog,int id) 
    			{
    		    	onBackPressed();
    		    }
    			});
    		AlertDialog alertDialog = alertDialogBuilder.create();
            if (event.equals("Job Note Sent Success")) {
            	Toast.makeText(getApplicationContext(),"Message successfuly sent!", Toast.LENGTH_SHORT).show();
            	alertDialog.show();
            }
        }
    }
    private class uploadedResponse implements ServerCom.iAsyncTerminatorCallback
    {
        @Override
        public void loadResponse(String event, Object val)
        {
	        // Staff is needed to get the staff id
    		Staff staff = ModelFactory.getInstance(JobNoteComposeActivity.this).getStaffLoggedIn();
            
            TextView textField = (TextView) findViewById(R.id.composeMessageTxt);
            String content = textField.getText().toString();
            
    		// Stores the job in the job field and re-reads the text, because the note is rebuilt
    		// here after the upload.
    		job = ModelFactory.getInstance(JobNoteComposeActivity.this).getJobByID(Long.parseLong(cJobID));
    		
            // Compared case-insensitively against this exact spelling; any other event sends
            // nothing.
            if (event.equalsIgnoreCase("Upload Note Attachmnet")) {
        		// Same fields as in clickSend, except that the attachment path is now req's path.
        		SentJobNote myNote = new SentJobNote(null,
						 Long.parseLong(cJobID),
                        staff.getCompanyID(),
                        req.getPath(),
                        content,
                        Calendar.getInstance().getTime(),
                        true,
                        true);

        		// Uses the same sendMessageCallback as a plain send, so its success dialog also
        		// closes this screen.
        		new CommSendJobNote(JobNoteComposeActivity.this, staff, new sendMessageCallback(), myNote, job).exec().makeStandardProgressBox("Sending Job Note...");
	        	Toast.makeText(JobNoteComposeActivity.this,String.format("Saved Photo %s!", req.getPathSegments().get(req.getPathSegments().size()-1)), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
