/*
 * Stand-in for the map renderer (Google Maps), which can't be had here: a plain replacement that
 * keeps what the app hands the map, draws nothing, and lets the app's code run.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private boolean myLocationEnabled;

	public final void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public final void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public final void moveCamera(CameraUpdate update) {
		cameraPosition = update.apply(cameraPosition);
	}

	/** Moves at once: nothing is drawn, so there is nothing to animate. */
	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public final boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public final List<MarkerOptions> getMarkers() {
		return markers;
	}

	public final List<PolylineOptions> getPolylines() {
		return polylines;
	}
}
