package com.app.babylovesstudy.inappbillingv3.util;

import com.app.babylovesstudy.BuildConfig;

/**
 * Debug log of the billing code, written only in debug builds.
 */
public class Log {
	private static final String TAG = "BabyBilling";

	public static void d(String message) {
		// DEBUG is false in release builds, so nothing is logged there.
		if (BuildConfig.DEBUG) {
			android.util.Log.d(TAG, message);
		}
	}
}
