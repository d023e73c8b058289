/*
 * Stand-in for the map renderer (Google Maps), which can't be had here: a plain replacement that
 * keeps what the app hands the map, draws nothing, and lets the app's code run.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the camera, made by CameraUpdateFactory. */
public abstract class CameraUpdate {

	abstract CameraPosition apply(CameraPosition from);
}
