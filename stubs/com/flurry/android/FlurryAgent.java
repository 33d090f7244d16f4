/*
 * Stand-in for the Flurry analytics SDK, which Maven Central does not serve with these calls and
 * whose server cannot be reached here: each call the app makes is written to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	/**
	 * The API key is ignored; the real Flurry SDK starts a session that reports to Flurry's
	 * servers, while this stub only logs.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "session started in " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "session ended in " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId, boolean timed) {
		Log.d(TAG, "event " + eventId + (timed ? " (timed)" : ""));
	}
}
