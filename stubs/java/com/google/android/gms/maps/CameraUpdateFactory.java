/*
 * Stand-in for the map renderer (Google Maps), which can't be had here: a plain replacement that
 * keeps what the app hands the map, draws nothing, and lets the app's code run.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newCameraPosition(final CameraPosition position) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition from) {
				return position;
			}
		};
	}

	/**
	 * Centres the camera on the bounds, at the largest zoom (each level halves the span) whose
	 * 360-degree world still shows the larger of their two spans.
	 */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition from) {
				double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
				double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
				double span = Math.max(Math.max(latSpan, lngSpan), 1e-6);
				float zoom = (float) Math.max(0, Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))));
				LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
						(bounds.northeast.longitude + bounds.southwest.longitude) / 2);
				return new CameraPosition(centre, zoom, from.tilt, from.bearing);
			}
		};
	}
}
