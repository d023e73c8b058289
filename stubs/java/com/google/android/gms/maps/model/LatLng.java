/*
 * Stand-in for the map renderer (Google Maps), which can't be had here: a plain replacement that
 * keeps what the app hands the map, draws nothing, and lets the app's code run.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
