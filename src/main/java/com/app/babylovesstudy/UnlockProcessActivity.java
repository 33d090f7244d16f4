/*
 * Runs the full-version purchase screen on top of BlundellActivity. The full button starts the
 * purchase flow through navigate(), and the result is handled in onActivityResult only for request
 * code 2012. On success it stores PaidVersion=true in "PaidSetting", sets Baby.isPurchase, returns
 * result 122 and closes; on failure it only shows a toast. A caller that passes isExam=true gets
 * result 123 when the user backs out; otherwise the first button reads CANCEL and just closes the
 * screen.
 */
package com.app.babylovesstudy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.app.babylovesstudy.inappbillingv3.ui.base.BlundellActivity;
import com.app.babylovesstudy.inappbillingv3.ui.xml.MainMenu;
import com.app.babylovesstudy.inappbillingv3.util.Log;
import com.flurry.android.FlurryAgent;

public class UnlockProcessActivity extends BlundellActivity
		implements MainMenu {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock);
		
		Typeface TF_BebasNeue = Typeface.createFromAsset(getAssets(),"fonts/da_crayon.ttf");
		final boolean isExam = getIntent().getBooleanExtra("isExam", false);
		Button but_result = (Button)findViewById(R.id.but_result);
		but_result.setTypeface(TF_BebasNeue);
		// Without isExam the first button is relabelled CANCEL; with it, the label from the layout
		// stays.
		if(!isExam){
			but_result.setText("CANCEL");
		}
		
		but_result.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isExam) {
					// The caller receives 123 only when it started this screen with isExam true;
					// the plain finish sets no result, which leaves RESULT_CANCELED.
					setResult(123);
					finish();
				} else {
					finish();
				}
			
			}
			
		});

		Button but_full = (Button)findViewById(R.id.but_full);
		but_full.setTypeface(TF_BebasNeue);
		but_full.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				navigate().toPurchasePassportActivityForResult();
			}
		});
	}
	@Override
	public void onPurchaseItemClick(View v) {
		
		navigate().toPurchasePassportActivityForResult();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code gets only the superclass handling called above.
		if (2012 == requestCode) {
			if (RESULT_OK == resultCode) {
				dealWithSuccessfulPurchase();
			} else {
				dealWithFailedPurchase();
			}
		}
	}
	
	private void dealWithSuccessfulPurchase() {
		Log.d("purchased");
		popToast("Purchased");
		SharedPreferences settings = getSharedPreferences("PaidSetting", 0);
		// Persists the purchase in "PaidSetting" and also sets the in-memory Baby.isPurchase flag
		// that SettingActivity checks.
		settings.edit().putBoolean("PaidVersion", true).commit();
		// setResult comes before finish so the caller receives 122.
		setResult(122);
		Baby.isPurchase = true;
		finish();
    }
	
	private void dealWithFailedPurchase() {
		Log.d("Purchase failed");
		popToast("Failed to purchase full version. Please try again.");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
