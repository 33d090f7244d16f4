/*
 * Stand-in for Google Play's in-app billing, a billing service that is not rebuilt here. It
 * answers unpaid: every purchase fails unless a test's own call has set purchases to succeed.
 */
package com.android.vending.billing;

import android.content.Context;

public final class InAppBillingService {
	private static boolean purchasesSucceed = false;

	public InAppBillingService(Context context, String base64PublicKey) {
	}

	/** For tests only: nothing in the app calls this. */
	public static void setPurchasesSucceed(boolean succeed) {
		purchasesSucceed = succeed;
	}

	/** Returns true when the item was bought. */
	public boolean purchase(String sku) {
		return purchasesSucceed;
	}
}
