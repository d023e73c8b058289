/*
 * Shows one message: it cancels the notification that opened the screen, loads the message whose
 * ID came in the intent, and fills the sender, date and body views. If the message or its sender
 * ID is missing locally, a placeholder row is stored and, when online, the server is asked for it.
 * The callback then reloads the row and hands off to testStaff, which calls init once the sender's
 * staff record is stored. init marks the message read and writes it back, while onCreate
 * separately reports the read status to the server or queues it offline.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.Message;
import com.zaltetia.model.MessageDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffDao;
import com.zaltetia.offline.OfflineUploadApplicationMessageIsRead;
import com.zaltetia.servercomm.CommLoadMessage;
import com.zaltetia.servercomm.CommLoadStaffByID;
import com.zaltetia.servercomm.CommSendAppMessageRead;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

public class MailItemViewActivity extends Activity {
	
	/**
	 * The message on screen; the server callback replaces it with the freshly loaded row before
	 * testStaff and init read it.
	 */
	private Message myMsg;
	private Long reqMessageID;
	
	/**
	 * Routes server completions: "Loaded Application Messages" reloads the message by reqMessageID
	 * and runs the sender check, while "Staff Loaded" fills the views.
	 */
	private class loadCallback implements ServerCom.iAsyncTerminatorCallback{
		@Override
		public void loadResponse(String event, Object val) {
			if(event.equals("Loaded Application Messages")){
				MessageDao mDao = ModelFactory.getInstance(MailItemViewActivity.this).getDaoSession().getMessageDao();
				myMsg = mDao.load(reqMessageID);
				testStaff();
			}else if(event.equals("Staff Loaded")){
				init();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mail_view);
		
		//Cancel incoming message notification
		if(this.getIntent().getIntExtra("notificationID", -1)!=-1){
			NotificationManager nM = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
			nM.cancel(getIntent().getIntExtra("notificationID", -1));
		}
		
		reqMessageID = this.getIntent().getLongExtra("mID", -100l);
		myMsg = ModelFactory.getInstance(this).getDaoSession().getMessageDao().load(reqMessageID);
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		
		// A row with no sender ID counts as not loaded, because init and testStaff both unbox
		// getSenderStaffID.
		if(myMsg == null || myMsg.getSenderStaffID() == null){
			//Create new and request from server
			myMsg = new Message();
			myMsg.setMessageID(reqMessageID);
			//Store to database
			ModelFactory.getInstance(this).getDaoSession().getMessageDao().insertOrReplace(myMsg);
			if (CustomApplication.isOnline(this)) {
				//Send request to server, with progress dialog
				new CommLoadMessage(this, loggedStaff, new loadCallback(), myMsg, reqMessageID).exec()
						.makeStandardProgressBox("Loading Message...");
			}
		}else{
			init();
		}
    	
		//Report the read status to the server, or queue it while offline
    	if (CustomApplication.isOnline(this)) {
			new CommSendAppMessageRead(this, loggedStaff, null, myMsg).exec();
		}else{
			new OfflineUploadApplicationMessageIsRead(this, loggedStaff, myMsg);
		}
	    
	}
	
	private void init(){
		TextView senderTv = (TextView)findViewById(R.id.senderTxt);
		TextView dateTv = (TextView)findViewById(R.id.dateTxt);
		TextView contentTv = (TextView)findViewById(R.id.noteContentTxt);
		dateTv.setText(Util.formatDateEnglish(myMsg.getDateTime()));
						
		String messageText = myMsg.getMessageText();
		// Only a company ID whose string form is "1" gets the attachment notice appended; a null
		// or any other ID shows the text unchanged.
		if(myMsg.getCompanyID()!=null){
			if(myMsg.getCompanyID().toString().equals("1")){
				contentTv.setText(messageText + "\n\n--\nYour message contains attachment");
			}else{
				contentTv.setText(messageText);
			}
		}else{
			contentTv.setText(messageText);
		} 
						
		StaffDao sDao = ModelFactory.getInstance(this).getDaoSession().getStaffDao();
		Staff s = sDao.load(myMsg.getSenderStaffID().longValue());
		// If the sender is not stored locally, a Staff holding only the ID is used and, when
		// online, the server is asked for it; that load's "Staff Loaded" callback runs init again.
		if(s == null){
			s = new Staff();
			s.setStaffID(myMsg.getSenderStaffID().longValue());
			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
			if (CustomApplication.isOnline(this)) {
				//Send request to server, with progress bar
				new CommLoadStaffByID(this, loggedStaff, new loadCallback(), s).exec()
						.makeStandardProgressBox("Loading sender details...");
			}
		}
		senderTv.setText(s.getFirstName() + " " + s.getLastName());
						
		// The flag is set on the in-memory row and persisted by the update at the end of this
		// method.
		myMsg.setIsRead(true);
									
		Log.w("MailItems", "Context : " + myMsg.getMessageText() + " Staff ID : " + myMsg.getSenderStaffID() + " Date :" + myMsg.getDateTime());
									
		// Set isRead state
		ModelFactory.getInstance(this).getDaoSession().getMessageDao().update(myMsg);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * Runs after the server has delivered the message: init is called only when the sender is
	 * already stored, otherwise it waits for the staff load callback.
	 */
	private void testStaff(){
		StaffDao sDao = ModelFactory.getInstance(this).getDaoSession().getStaffDao(); 
		Staff author = sDao.load(myMsg.getSenderStaffID().longValue());
				
		if(author == null ){
			Staff author1 = new Staff();
			author1.setStaffID(myMsg.getSenderStaffID().longValue());

			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
        	if(CustomApplication.isOnline(this)){
        		//Send request to server
        		new CommLoadStaffByID(this, loggedStaff, new loadCallback(), author1).exec()
        				.makeStandardProgressBox("Loading sender details...");
        	}
		}else{
			init();
		}
	}
	
	
}
