/*
 * Stand-in for the push service's client library (GCM), which can't be had here: a plain
 * replacement that lets the app register and receive pushes on this machine. The registration id
 * is made here instead of by a push server, and a push is delivered by starting the app's
 * GCMIntentService with the message's extras, as the push service would.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** Every device here can receive pushes. */
	public static void checkDevice(Context context) {
	}

	/** The manifest is checked by the build. */
	public static void checkManifest(Context context) {
	}

	/** The id this device got at its registration, or "" before one. */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	/** Registers the device: the new id is stored, then handed to the app's GCMIntentService. */
	public static void register(Context context, String... senderIds) {
		String regId = "stand-in-" + UUID.randomUUID();
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, regId).commit();
		context.startService(serviceIntent(context, ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, regId));
	}

	/** The intent that delivers one push (its data as string extras) to the app's GCMIntentService. */
	public static Intent messageIntent(Context context) {
		return serviceIntent(context, ACTION_RECEIVE);
	}

	private static Intent serviceIntent(Context context, String action) {
		return new Intent(action).setClassName(context, context.getPackageName() + ".GCMIntentService");
	}
}
