/*
 * Sets up the app process on start: it picks a storage directory, initializes the ModelFactory and
 * WebService singletons, requests GPS updates and creates a GPSTracker, then holds the logged-in
 * staff, job list, registration ID and cached position. The static helpers work without an
 * instance. isOnline decides whether the app may act online by combining connectivity, the staff's
 * IsAppStatus flag and the number of queued offline requests, and it may start an offline sync
 * along the way. The position getters read from the GPSTracker when they can and otherwise return
 * the last cached value, while the listener's callbacks drive the gpsDisabled flag that the string
 * getters check.
 */
package com.zaltetia.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.Offline;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.DontMessageInterface;
import com.zaltetia.offline.ServiceLayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CustomApplication extends Application {

	public static final int CURRENT_VERSION = 9;
	public static int LATEST_VERSION = 9;
	/**
	 * Set in onCreate once the singletons are initialized, and null before that.
	 */
	public static CustomApplication appRef;
	private WebService WebserviceInstance;
	private File APP_FILE_PATH;
	private Staff currentStaff;
	private String registrationID;
	private ArrayList<Job> jobList;

	public static final String BY = "4";
	/**
	 * Cached coordinates, 0 until the GPSTracker is first read; a skipped read keeps the previous
	 * value.
	 */
	private double posLong = 0, posLat = 0;
	/**
	 * While true, the AsString getters return an empty string instead of a coordinate.
	 */
	private Boolean gpsDisabled = false;
	private LocationManager locationManager;
	private final String SHARED_PREFS = "idispatchprefs";

	private static Context context;
	GPSTracker gps;

	@Override
	public void onCreate() {
		super.onCreate();
		// The order matters: the file path and singletons are ready before appRef is published,
		// and gps must be built before getPosLong or getPosLati run, since both call it directly.
		updateFilePath();
		initSingletons();
		appRef = this;
		gps = new GPSTracker(this);
	}

	public void updateFilePath() {
		APP_FILE_PATH = getDir(this);
	}

	public static void MobileStaffStatusTracking(Context mContext, Staff staff, int interval_time, int distance) {
		MobileTrackingSystem mts = MobileTrackingSystem.getInstane(mContext, staff, interval_time, distance);
		mts.startTracking();
	}

	/**
	 * Uses a hidden directory under external storage when it is mounted writable, and the app
	 * cache directory otherwise. The result of mkdir is ignored, so an existing directory is
	 * reused, and a failure to create the .nomedia marker is swallowed while the directory is
	 * still returned.
	 */
	public static File getDir(Context context) {
		File dir = null;

		if (isMediaMounted()) {
			dir = new File(Environment.getExternalStorageDirectory(), "/.iDispatch");
			dir.mkdir();
			// Media dizine olan bilgi akisini engelle
			File nomedia = new File(Environment.getExternalStorageDirectory(), "/.iDispatch/.nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
			}
		} else {
			dir = context.getCacheDir();
		}
		return dir;
	}

	/**
	 * Precondition: context must be an Activity, because it is cast below and any other Context
	 * throws ClassCastException. Wifi counts as connected whatever the staff state is; another
	 * active connection counts only when no staff is logged in or their IsAppStatus is false.
	 * Returns true only when connected with at most one pending request after sign-ins are
	 * discounted.
	 */
	public static boolean isOnline(Context context) {

		// Every call stores the application context in the static field.
		CustomApplication.context = context.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		ModelFactory modelFactory = ModelFactory.getInstance(context);
        Staff staff = modelFactory.getStaffLoggedIn();
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		Activity activitySelf = (Activity) context;

		// A null IsAppStatus is set to false and saved first, so the == false check below can
		// unbox it without a NullPointerException.
		if (staff != null && staff.getIsAppStatus() == null) {
			Log.w("IsAppStatus", "Değiştirildi.");
			staff.setIsAppStatus(false);
			modelFactory.getDaoSession().getStaffDao().update(staff);
			System.out.println("App status degisti.");
		}
		Log.w("mWifi", (mWifi != null && mWifi.isConnected()) + "");
		
		if ((mWifi != null && mWifi.isConnected()) || (netInfo != null && netInfo.isConnected() && (staff == null || staff.getIsAppStatus()==false))) {
			// there are active connections
			Util.makeOfflineInternet(context, true);
			OfflineDao offlineDao = ModelFactory.getInstance(context).getDaoSession().getOfflineDao();
			int signInCount = 0;
			List<Offline> offlines = offlineDao.loadAll();
			int count = (int) offlineDao.count();

			for (int i = 0; i < offlines.size(); i++) {
				if (offlines.get(i).getServiceName().equals("UserSignIn")) // SignIn
																			// check
					signInCount++;
			}
			int realCount = 0;

			// Sign-ins are discounted only when there are two or more. With 3 queued rows of which
			// 2 are UserSignIn, realCount is 1 and true is returned. With 3 rows of which 1 is
			// UserSignIn, realCount stays 3, so a sync starts and false is returned.
			if (signInCount > 1) {
				realCount = ((int) offlineDao.count() - signInCount);
			} else {
				realCount = ((int) offlineDao.count());
			}

			// Check offline request
			if (realCount > 1) {
				System.out.print("Custom application offline count:" + offlineDao.count());
				// Activities implementing DontMessageInterface get false without a sync being
				// started.
				if ( !(activitySelf instanceof DontMessageInterface) ) {
					ServiceLayer serviceLayer = ServiceLayer.getInstance(context);
					serviceLayer.offlineSynchronizeService(true );					
				}
				return false;
			} else {
				return true;
			}
		} else {
			// Offline path: the offline state is set through Util.makeOfflineInternet unless the
			// activity implements DontMessageInterface, and false is returned either way.
			boolean isManagerMode = activitySelf instanceof DontMessageInterface;
			if (!isManagerMode) {
				Util.makeOfflineInternet(context, false);
			}
			return false;
		}
	}

	/**
	 * Checks only the active network, without the wifi or app-status rules of isOnline; when it is
	 * not connected, it shows the offline alert for the given type and returns true.
	 */
	public static boolean isOfflineGetMessage(Activity activity, boolean type) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return false;
		} else {
			Util.makeOfflineMessageAlert(activity, type);
			return true;
		}
	}

	/**
	 * A read-only mount has a different state string, so it counts as unmounted and getDir falls
	 * back to the cache directory.
	 */
	public static boolean isMediaMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private void initSingletons() {

		// Initialize the instance of ModelFactory
		ModelFactory.initInstance(getApplicationContext());

		// Initialize the WebService instance
		WebService.initInstance(this, getResources().getString(R.string.server_url));

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// This listener is what sets and clears gpsDisabled.
		LocationListener mlocListener = new MyLocationListener();
		// Time-based updates every 30000 ms (30 s) with a 0 m minimum distance. This runs at
		// process start; a platform that has not granted location permission refuses it, and the
		// app then starts without position updates.
		try {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 0, mlocListener);
		} catch (SecurityException e) {
			Log.w("Location", "No location permission: " + e.getMessage());
		}

	}

	public WebService getWebService() {
		return WebserviceInstance;
	}

	public void setWebService(WebService webservice) {
		WebserviceInstance = webservice;
	}

	public File getAppFilePath() {
		return APP_FILE_PATH;
	}

	public void setAppFilePath(File f) {
		APP_FILE_PATH = f;
	}

	/**
	 * Writes the staff and company IDs, or -1 for both when staff is null, and commits
	 * synchronously before the in-memory field changes.
	 */
	public void setCurrentStaff(Staff currentStaff) {

		SharedPreferences ps = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
		SharedPreferences.Editor pe = ps.edit();
		pe.putLong("currentLoggedID", currentStaff != null ? currentStaff.getStaffID() : -1);
		pe.putLong("currentLoggedCompanyID", currentStaff != null ? currentStaff.getCompanyID() : -1);
		pe.commit();

		this.currentStaff = currentStaff;
	}
	
	
	public String getRegistrationID() {
		return registrationID;
	}

	public void setRegistrationID(String registrationID) {
		this.registrationID = registrationID;
	}

	public ArrayList<Job> getJobList() {
		return jobList;
	}

	public void setJobList(ArrayList<Job> jobList) {
		this.jobList = jobList;
	}

	/**
	 * Returns -1 until a non-null staff is set through setCurrentStaff.
	 */
	public Long getCompanyID() {
		return currentStaff == null ? Long.valueOf(-1L) : currentStaff.getCompanyID();
	}


	/**
	 * Refreshes the cached longitude only when the tracker can get a location and both fine and
	 * coarse permissions are granted, then stops the tracker's GPS use; otherwise it returns the
	 * previous value, which is 0 before any read.
	 */
	public double getPosLong() {
        if (gps.canGetLocation()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                posLong = gps.getLongitude();
                gps.stopUsingGPS();
            }
        }
		return posLong;
	}
	
	/**
	 * Follows the same rule as getPosLong, for latitude.
	 */
	public double getPosLati() {
        if (gps.canGetLocation()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                posLat = gps.getLatitude();
                gps.stopUsingGPS();
            }
        }
        return posLat;
	}

	/**
	 * Returns an empty string while gpsDisabled is true, without reading the tracker.
	 */
	public String getPosLongAsString() {
		return gpsDisabled? "":Double.toString(getPosLong());
	}
	
	public String getPosLatAsString() {
		return gpsDisabled? "":Double.toString(getPosLati());
	}


	/**
	 * Only a disabled provider sets gpsDisabled to true; an enabled provider, or any status other
	 * than OUT_OF_SERVICE, clears it.
	 */
	public class MyLocationListener implements LocationListener {

		
		public void onLocationChanged(Location loc) {
			loc.getLatitude();
			loc.getLongitude();
		}

		public void onProviderDisabled(String provider) {
			Toast.makeText(getApplicationContext(), "Gps is Disabled", Toast.LENGTH_SHORT).show();
			gpsDisabled = true;
		}

		public void onProviderEnabled(String provider) {
			gpsDisabled = false;
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			switch (status) {
			// OUT_OF_SERVICE only shows a toast and leaves gpsDisabled as it was.
			case LocationProvider.OUT_OF_SERVICE:
				Toast.makeText(CustomApplication.this, "GPS service currently unavailable.", Toast.LENGTH_SHORT).show();
				break;
			default:
				gpsDisabled = false;
				break;
			}
		}
	}

}
