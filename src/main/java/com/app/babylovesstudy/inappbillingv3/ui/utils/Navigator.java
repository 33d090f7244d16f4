/*
 * Starts the purchase screen for a result under one fixed request code, so the calling activity's
 * onActivityResult can tell the purchase's answer apart from others.
 */
package com.app.babylovesstudy.inappbillingv3.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.app.babylovesstudy.inappbillingv3.ui.PurchasePassportActivity;

public class Navigator {
	/** The request code that UnlockProcessActivity.onActivityResult waits for. */
	public static final int REQUEST_PASSPORT_PURCHASE = 2012;

	private final Activity activity;

	public Navigator(Activity activity) {
		this.activity = activity;
	}

	public void toPurchasePassportActivityForResult() {
		activity.startActivityForResult(new Intent(activity, PurchasePassportActivity.class),
				REQUEST_PASSPORT_PURCHASE);
	}
}
