package com.zaltetia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.zaltetia.R;
import com.zaltetia.activity.CalendarView;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobNoteDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("DefaultLocale") public class Util{

	/**
	 * 12-hour clock text. Examples: 12:30 gives "12:30 PM", and 13:05 gives "01:05 PM".
	 */
	public static String formatTime(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// In the morning HOUR_OF_DAY is 0 to 11, so it can be printed as is.
		if(c.get(Calendar.AM_PM)==Calendar.AM) {
			return String.format("%02d:%02d AM", c.get(Calendar.HOUR_OF_DAY) , c.get(Calendar.MINUTE));
		} else if (c.get(Calendar.HOUR) == 0) {
			return String.format("%02d:%02d PM", c.get(Calendar.HOUR_OF_DAY) , c.get(Calendar.MINUTE));
		} else {
			return String.format("%02d:%02d PM", c.get(Calendar.HOUR) , c.get(Calendar.MINUTE));
		}	
	}
	
	/**
	 * month is zero-based (0 = January); a value outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException. Day 22 with month 2 gives "22nd of March " followed by the
	 * year.
	 */
	public static String formatDateEnglish(int day, int month, int year) {		
		String headerText = "";
		// 11, 12 and 13 fall through to "th".
		if (day==1 || day == 21 || day == 31) {
			headerText += day+"st";
		} else if (day == 2 || day == 22) {
			headerText += day+"nd";
		} else if (day == 3 || day == 23) {
			headerText += day+"rd";
		} else {
			headerText += day+"th";
		}
		String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
		return headerText + " of " + months[month] + " " + year;
	}
	
	public static String formatDateEnglish(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return formatDateEnglish(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
	}
	
	/**
	 * Gives dd/MM/yyyy with zero padding.
	 */
	public static String formatDate(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Calendar.MONTH is zero-based, hence the +1.
		String s=String.format("%02d/%02d/%04d", c.get(Calendar.DATE), (c.get(Calendar.MONTH)+1), c.get(Calendar.YEAR));
		return s;
	}
	
	/**
	 * A map search for the given address fields: they are joined with spaces, a missing field
	 * gives "" rather than "null", and the whole is URI-encoded.
	 */
	public static String mapQuery(String... fields) {
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			query.append(i == 0 ? "" : " ").append(fields[i] == null ? "" : fields[i]);
		}
		return Uri.encode(query.toString());
	}

	/**
	 * Copies what src holds into dst in 1 KB chunks, and closes both streams even when a read or
	 * write fails.
	 */
	public static void copy(Context context, Uri src, Uri dst) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(src);
		OutputStream out = null;
		try {
			out = context.getContentResolver().openOutputStream(dst);

			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			try {
				in.close();
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}
	}

	public static String getCurrentTimestamp() {
		// timestamp format: SSmmDDMMyyyy
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Twelve digits for a four-digit year. Seconds come first, so these strings do not sort in
		// time order.
		return String.format("%02d%02d%02d%02d%04d", 
				c.get(Calendar.SECOND),
				c.get(Calendar.MINUTE), 
				c.get(Calendar.DATE),
				c.get(Calendar.MONTH)+1, 
				c.get(Calendar.YEAR));
	}
	
	/**
	 * getSize is only reached on API 13 and above, so the lint warning is suppressed.
	 */
	@SuppressLint("NewApi") 
	public static Point getScreenSize(Activity a) {
		Point size = new Point(); 
    	Display d = a.getWindowManager().getDefaultDisplay();
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
    		d.getSize(size);
    	} else{
    		// Older devices only have the width and height getters.
    		size.x = d.getWidth();
    		size.y = d.getHeight();
    	}
    	return size;
	}
	
	

	/**
	 * Test the full internet connectivity.
	 * 
	 * @param context
	 *            Context of current view
	 * @return true if internet is connected, otherwise false.
	 */
	static public boolean testInternet(Context context) {
		boolean wifiAvailable = false;
		try {
			// With no active network, getActiveNetworkInfo returns null. This line then throws,
			// and the catch turns that into false.
			ConnectivityManager nInfo = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			nInfo.getActiveNetworkInfo().isConnectedOrConnecting();
			Log.d("UTIL", "Net avail:"+ nInfo.getActiveNetworkInfo().isConnectedOrConnecting());

			
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				wifiAvailable = true;
			}
		} catch (Exception e) {
		}
		return wifiAvailable;
	}

	/**
	 * check whether the last refresh date is at least one day old.
	 * 
	 * @param lastRefreshed
	 *            date that configuration file lastly got updated.
	 * @return true if last update is out of date else false.
	 */
	static public boolean dataOutOfDate(Date lastRefreshed) {
		if (lastRefreshed == null  || dayDifference(lastRefreshed, new Date()) >= 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Centralised logic for data "out of date".
	 * 
	 * @param past
	 *            The date of the past.
	 * @param now
	 *            The date of now.
	 * @return The absolute difference of number of days between past and now.
	 */
	static public int dayDifference(Date past, Date now) {
		// Division truncates toward zero. 47 hours gives 1 and 23 hours gives 0. The sign is then
		// dropped.
		long difference = past.getTime() - now.getTime();
		// Convert from miliseconds to days, rounded down.
		int dd = (int) (difference / (1000 * 60 * 60 * 24));
		if (dd < 0) {
			dd = -dd;
		}
		return dd;
	}

	/**
	 * Pops up alert if no internet.
	 * 
	 * @param context
	 * @return True if no internet connection, false for internet available.
	 */
	static public boolean popupIfNoInternet(Context context) {
		boolean ret = testInternet(context);
		if (! ret) {
			// set title
			AlertDialog myAlert = new AlertDialog.Builder(context).create();
			myAlert.setTitle("No Internet!");
			myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
			myAlert.setMessage("Please ensure you are connected to the internet.");
			myAlert.show();
		}
		return !ret;
	}

	
	
	
	/**
	 * Null counts as out of date.
	 */
	static public boolean outOfDate(Date LAST_REFRESHED) {
		if (LAST_REFRESHED == null) {
			return true;
		} else {
			Calendar last = Calendar.getInstance();
			last.setTime(LAST_REFRESHED);
			Calendar now = Calendar.getInstance();
			if (last.get(Calendar.YEAR) >= now.get(Calendar.YEAR) && last.get(Calendar.MONTH) >= now.get(Calendar.MONTH) 
					&& last.get(Calendar.DAY_OF_MONTH) >= now.get(Calendar.DAY_OF_MONTH)) {
					return false;
			} else {
				return true;
			}
		}
	}
	
	/**
	 * alertB is shared by the three alert methods below. Each of them sets every field again
	 * before showing it.
	 */
	public static int alertNumber = 0;
	public static AlertDialog.Builder alertB;
	/**
	 * Shows the offline alert at most once. An online call resets alertNumber, which allows the
	 * next offline call to show it again.
	 */
	static public synchronized void makeOfflineInternet(final Context context ,boolean isInternet){
		if(isInternet){
			alertNumber = 0;
			if(alertB != null)
				alertB = null;
		}
		if(!isInternet){
			if(alertNumber==0){
				
				if(alertB == null){
					alertB = new AlertDialog.Builder(context);
				}

			
				
				alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
				alertB.setCancelable(false);	
				alertB.setTitle("Internet Offline");
				alertB.setMessage("You have no internet connection at the moment, i-Dispatch is operating offline now");
				

				alertB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				alertNumber = 1;
				alertB.show();
			}
		}
	}
	
	/**
	 * Unlike makeOfflineInternet, this shows a dialog on every offline call. OK calls
	 * CustomApplication.isOnline after dismissing.
	 */
	static public void makeNoInternetAlert(final Context context ,boolean isInternet){
		
		if(isInternet){

			if(alertB != null)
				alertB = null;
		}else{
			if(alertB == null){
				alertB = new AlertDialog.Builder(context);
			}
		
			alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
			alertB.setCancelable(false);	
			alertB.setTitle("Error! Internet Connection");
			alertB.setMessage("No detected internet connection.");

			alertB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					CustomApplication.isOnline(context);
				}
			});
			alertB.show();
			
		}
		
	}
	
	/**
	 * Always starts from a new builder. When flag is set, OK also triggers the activity's back
	 * press.
	 */
	static public void makeOfflineMessageAlert(final Activity activity ,final boolean flag){
		

		if(alertB != null)
			alertB = null;

		
		if(alertB == null){
			alertB = new AlertDialog.Builder(activity);
		}

		alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
		alertB.setCancelable(false);	
		alertB.setTitle("Offline");
		alertB.setMessage("You cannot use offline.");
		

		alertB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(flag){
					activity.onBackPressed();
				}
			}
		});

		alertB.show();
	}
	

	static public void spawnAlert(final Activity activity, String title, String msg) {
		spawnAlertWithCallback(activity, title, msg, new CalendarView.cancelLoadListener(false, activity));
	}
	
	static public void spawnAlertWithCallback(Activity activity, String title, String msg, DialogInterface.OnClickListener callback){
		AlertDialog.Builder alertB = new AlertDialog.Builder(activity);
		alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
		alertB.setCancelable(false);
		alertB.setTitle(title);
		alertB.setMessage(msg);
		alertB.setPositiveButton("OK", callback);
		alertB.show();
	}
	static public void spawnInputErrorAlert(final Activity activity, String msg) {
		AlertDialog.Builder alertB = new AlertDialog.Builder(activity);
		alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
		alertB.setCancelable(false);
		alertB.setTitle("Input Error");
		alertB.setMessage(msg);
		alertB.setPositiveButton("OK", new CalendarView.cancelLoadListener(false, activity));
		alertB.show();
	}
	
	
	/**
	 * Take a job and return number of unread notes.
	 * @param context
	 * @param job
	 * @return the job's note count minus the number of read notes stored for it
	 */
	static public Long getUnreadNoteCountForJob(Context context, Job job) {
		JobNoteDao jobNoteDao = 
				ModelFactory.getInstance(context).getDaoSession().getJobNoteDao();
		Long readCount = jobNoteDao.queryBuilder().where(
				JobNoteDao.Properties.JobID.eq(job.getJobID()),
				JobNoteDao.Properties.IsRead.eq(true))
				.count();
		return job.getJobNoteCount().intValue() - readCount;
	}
	
	
	
	/**
	 * mimeType can be null when the extension is unknown. Without a viewer app, a toast is shown
	 * instead of a crash.
	 */
	static public void openFileInContext(Context context, File file) {
		Uri fileURL = Uri.fromFile(file);
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.toString()));		
		try {
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setDataAndType(fileURL, mimeType);
	        context.startActivity(i);
	    } catch (ActivityNotFoundException e) {
	        Toast.makeText(context, "No Application Available to fiew this file type", Toast.LENGTH_SHORT).show();
	    }  	
	}
	
	
	
	public static interface jobStateComparer {
		/**
		 * Compares if the given job satisfies some condition.
		 * 
		 * @param j
		 * @return True if the condition is satisfied, else false.
		 */
		abstract boolean isValid(Job j);
	}
	
	/**
	 * Matches jobs whose status is ASSIGN or UNASSIGNED.
	 */
	public static class jobAssignedComparer implements jobStateComparer {
		/**
		 * Assigned job here is defined as Assigned and Unassigned
		 */
		@Override
		public boolean isValid(Job j) {
			return (j.getJobStatusID().equals(JobStatusEnum.ASSIGN.getValue() ) ||
					j.getJobStatusID().equals(JobStatusEnum.UNASSIGNED.getValue()));
		}
	}
	
	
	/**
	 * Assigned or unassigned jobs are never active, whatever their calendar validity.
	 */
	public static class jobActiveComparer implements jobStateComparer {
		/**
		 * Active job here is defined as neither assigned nor unassigned, and valid for the calendar
		 */
		@Override
		public boolean isValid(Job j) {
			if (new jobAssignedComparer().isValid(j)) {
				return false;
			} else {
				return JobStatusEnum.isCalendarValid(j);
			}
		}
	}
	
	/**
	 * Moves the cursor to the end of the text when the field is clicked or gains focus.
	 */
	public static class handleFormTextClick implements View.OnClickListener, View.OnFocusChangeListener {
		@Override
		public void onClick(View v) {
			((EditText)v).setSelection(((EditText)v).getText().length());
		}
			 
		@Override
		public void onFocusChange(View v, boolean hasFocus){
			// Gaining focus places the cursor the same way a click does.
			if (hasFocus) {
				onClick(v);
			}
		}
	}
	
	
}
