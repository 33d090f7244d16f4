/*
 * Stand-in for the Google Mobile Ads interstitial, an ad service that is not rebuilt here: loadAd
 * makes an ad ready at once and show uses it up, writing each step to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.d(TAG, "loaded " + adUnitId);
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Nothing appears on screen, unlike the real interstitial, which opens a full-screen ad; this
	 * stub only clears loaded and logs.
	 */
	public void show() {
		loaded = false;
		Log.d(TAG, "shown " + adUnitId);
	}
}
