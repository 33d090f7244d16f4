/*
 * Stand-in for the Google Mobile Ads request, an ad service that is not rebuilt here: it carries
 * nothing and only lets the app's ad code run.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
