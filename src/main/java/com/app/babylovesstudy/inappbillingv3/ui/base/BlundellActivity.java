package com.app.babylovesstudy.inappbillingv3.ui.base;

import android.app.Activity;
import android.widget.Toast;

import com.app.babylovesstudy.inappbillingv3.ui.utils.Navigator;

/**
 * Base activity of the billing screens: navigation to the purchase and short toasts.
 */
public class BlundellActivity extends Activity {

	/**
	 * Each call makes a new Navigator, which holds only this activity.
	 */
	protected Navigator navigate() {
		return new Navigator(this);
	}

	protected void popToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
