/*
 * Shows the unlock layout and logs a "FullVersion" event when created. One button just closes the
 * screen; the other closes it and opens this app's store listing. Analytics sessions run from
 * onStart to onStop.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.flurry.android.FlurryAgent;

public class UnlockActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock);
		FlurryAgent.logEvent("FullVersion", true);
		
		Button but_result = (Button)findViewById(R.id.but_result);
		but_result.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});

		Button but_full = (Button)findViewById(R.id.but_full);
		but_full.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish only marks the activity to close, so the store intent below is still
				// started from this context.
				finish();
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
	    				Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
	    		startActivity(goToMarket);			
			}
		});
		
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
