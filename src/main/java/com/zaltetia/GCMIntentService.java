package com.zaltetia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobNoteItemViewActivity;
import com.zaltetia.activity.MailItemViewActivity;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.QueServerLoad;

import java.util.ArrayList;

/**
 * Receives GCM pushes and turns each recognised messageKey into a status-bar notification that
 * opens the matching screen. Job changes also clear the calendar's refresh stamp.
 */
public class GCMIntentService extends GCMBaseIntentService  {
	
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    //Message type codes
    private static final String TYPE_JOB_NEW = "NewJob";			//A new job
    private static final String TYPE_JOB_UPDATED = "UpdatedJob"; //An updated job
    private static final String TYPE_NEW_MESSAGE = "ApplicationMessage"; //Server user sent new message
    private static final String TYPE_JOB_CANCELED = "CancelJob"; //Job Canceled
    private static final String TYPE_NEW_JOB_NOTE = "ReceivedJobNote";		//New job note
    private static final String TYPE_JOB_REMIND = "JobRemind";		//Job Reminder
    
    /**
     * Notification id for the next notify call; the counters are static, so they restart from 1337
     * and 0 whenever the process starts.
     */
    private static int NOTIF_ID = 1337;
    /**
     * Request code for the next PendingIntent. PendingIntents with the same request code and an
     * equal intent share one instance, and FLAG_UPDATE_CURRENT would then overwrite the extras of
     * an earlier notification.
     */
    private static int NOTIF_PEND_ID = 0; //NOTIF_PEND_ID and NOTIF_ID should be incremented in tandem

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e("Error: ", errorId);
	}

	@Override
	protected void onMessage(Context context, Intent msg) {
		//This method gets called when this device receives a message from the GCM
		ArrayList<String> messageList = new ArrayList<String>();
		System.out.println("Received message!!");
		Bundle extras = msg.getExtras();
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			messageList.add(value.toString());
			Log.e("Hatali mesaj", String.format("key: %s value: %s",key, value.toString()));
		}
		// Pushes whose extra values include "google.com/iid" or "RST_FULL" are ignored. Only the
		// rest are read for message, messageKey and messageKeyValue.
		if((!messageList.contains("google.com/iid")) && (!messageList.contains("RST_FULL"))){
		String message = msg.getExtras().getString("message").toString();//Nothing useful
		String messageKey = msg.getExtras().getString("messageKey").toString();
		String messageKeyValue = msg.getExtras().getString("messageKeyValue").toString();
		
		//Create the notification
		if(messageKey.equals(TYPE_JOB_NEW)){
			Intent pIntent = new Intent(this, JobDetailActivity.class);
	    	
			// For a new job, a messageKeyValue that is not a number leaves jobID at 0 instead of
			// stopping the handler.
			long l = 0;
	    	try{
	    		l = Long.parseLong(msg.getExtras().getString("messageKeyValue").toString());
	    		System.out.println("long l = " + l);
	    	}catch(NumberFormatException nfe){
	    		System.out.println("NumberFormatException: " + nfe.getMessage());
	    	}
	    	
	    	pIntent.putExtra("jobID", l);
	    	pIntent.putExtra("queRefresh", false); //DO NOT queue a refresh up just because we added a job
	    	pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	System.out.println("JobidGCM: "+ msg.getExtras().getString("messageKeyValue").toString() );
	    	createNotification("New Job Received!", "Tap to view", pIntent);
	    	//force the calendar to refresh
	    	CalendarView.LAST_REFRESHED = null;
    	
		}else if(messageKey.equals(TYPE_JOB_UPDATED)){
			//Open the job details and ask for a queRefresh
			Intent pIntent = new Intent(this, JobDetailActivity.class);
			
			pIntent.putExtra("jobID", Long.parseLong(messageKeyValue));
			pIntent.putExtra("queRefresh", true);
			pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			createNotification("Job Details Updated!", "Tap to view", pIntent);
			//force a refresh because we updated a job
			CalendarView.LAST_REFRESHED = null;
		
		} else if(messageKey.equals(TYPE_JOB_REMIND)){
			//Open the job details and ask for a queRefresh
			Intent pIntent = new Intent(this, JobDetailActivity.class);
			
			pIntent.putExtra("jobID", Long.parseLong(messageKeyValue));
			pIntent.putExtra("queRefresh", true);
			pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			createNotification("I-Dispatch Job Reminder", "Tap to view", pIntent);
			
		}else if(messageKey.equals(TYPE_JOB_CANCELED)){
			//Kill the job in local database
			ModelFactory.getInstance().getDaoSession().getJobDao().deleteByKey(Long.parseLong(messageKeyValue));
			//Tell calendar View to refresh and tell ClaendarView we need a queRefresh
			Intent pIntent = new Intent(this, CalendarView.class);
			pIntent.putExtra("jobID", Long.parseLong(messageKeyValue));
			pIntent.putExtra("queRefresh", true);
			
			createNotification("Job Canceled!", "", pIntent);
			CalendarView.LAST_REFRESHED = null;

		}else if(messageKey.equals(TYPE_NEW_MESSAGE)){
			//Take them directly to the message
			Intent pIntent = new Intent(this, MailItemViewActivity.class);
			pIntent.putExtra("mID", Long.parseLong(messageKeyValue));
			pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			createNotification("Received new message!", "Tap to view", pIntent);
		
		}else if(messageKey.equals(TYPE_NEW_JOB_NOTE)){
			//Take them directly to the job note
			Intent pIntent = new Intent(this, JobNoteItemViewActivity.class);
			pIntent.putExtra("jobNoteID", Long.parseLong(messageKeyValue));
			pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			createNotification("Received new job note!", "Tap to view", pIntent);

		}
			
		//Queue up the message for sync . . 
		if(messageKey.equals(TYPE_NEW_MESSAGE))
			QueServerLoad.queMessage(messageKeyValue);
		}
	}
	@Override
	protected void onRegistered(Context context, String regId) {
		System.out.println("On registered ID =  " + regId);
	}
	@Override
	protected void onUnregistered(Context context, String regId) {
		System.out.println("On unreg ID =  " + regId);
	}
	
	/**
	 * Shows a notification with default sound, vibration and lights that opens receivingIntent
	 * when tapped. Each call uses the current id pair and then advances it.
	 */
	private void createNotification(String headingText, String content, Intent receivingIntent){
		
		NotificationManager notifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification note = new Notification(R.drawable.notification_icon,
				headingText, 
				System.currentTimeMillis());

		// Added before the PendingIntent is built so that the opened screen receives the id of its
		// own notification.
		receivingIntent.putExtra("notificationID", NOTIF_ID);
		
		PendingIntent intent = PendingIntent.getActivity(this, NOTIF_PEND_ID, receivingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		note.setLatestEventInfo(this, headingText, content, intent);
		note.defaults = Notification.DEFAULT_ALL;
		notifManager.notify(NOTIF_ID, note);
		// Advanced only after notify, so each notification keeps its id and request code.
		NOTIF_PEND_ID++;
		NOTIF_ID++;
	}
}
