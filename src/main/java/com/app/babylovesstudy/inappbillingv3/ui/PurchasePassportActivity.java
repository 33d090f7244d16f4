package com.app.babylovesstudy.inappbillingv3.ui;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.app.babylovesstudy.inappbillingv3.AppProperties;
import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.app.babylovesstudy.inappbillingv3.ui.base.BlundellActivity;
import com.app.babylovesstudy.inappbillingv3.util.Log;

/**
 * Buys the full version through Google Play's in-app billing and answers RESULT_OK only when the
 * purchase went through.
 */
public class PurchasePassportActivity extends BlundellActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// purchase returns its answer directly, and the screen finishes right after, so it never
		// shows content.
		boolean bought = new InAppBillingService(this, AppProperties.BASE_64_KEY).purchase(Baby.SKU);
		Log.d("purchase of " + Baby.SKU + (bought ? " succeeded" : " failed"));
		// The caller must treat anything other than RESULT_OK as not bought.
		setResult(bought ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
