package com.zaltetia.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position from the location service: the last fix of the GPS provider, or else of
 * the network provider.
 */
public class GPSTracker {

	private final LocationManager locationManager;
	private Location location;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean canGetLocation() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	private Location getLocation() {
		if (location == null) {
			try {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null) {
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			} catch (SecurityException e) {
				location = null;
			}
		}
		return location;
	}

	public double getLatitude() {
		return getLocation() == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return getLocation() == null ? 0 : location.getLongitude();
	}

	/** Forgets the fix, so that the next read asks the location service again. */
	public void stopUsingGPS() {
		location = null;
	}
}
