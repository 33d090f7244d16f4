/*
 * Home screen of the app. On creation it loads the paid flag, the ad setting and the saved baby
 * name from shared preferences, opens the name popup on the first launch, and greets the child
 * through the shared text-to-speech engine in Config1. It wires three tab labels to the learn,
 * practice and exam screens. One click listener serves all three labels and tells them apart by
 * the integer tag set on each. Back presses follow a two-step rule that can pass the first press
 * to AppRater instead of leaving.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;

public class HomeActivity extends Activity{
	
	/**
	 * Last tag clicked, where 1 is learn, 2 is practice and 3 is exam; it stays 0 until a label is
	 * clicked.
	 */
	int type=0;
	AdRequest adRequest;
	SharedPreferences prefs;
	/**
	 * Set true in onCreate; onBackPressed clears it after the first press that goes to AppRater,
	 * so the next press exits.
	 */
	boolean isFirst;
	Boolean isPaidVersion = false;
	int count=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home);
		
		FlurryAgent.logEvent("HomeActivity", true);
	
		isFirst=true;
		
		SharedPreferences settings = getSharedPreferences("PaidSetting", 0);
        isPaidVersion = settings.getBoolean("PaidVersion", false);
        
		// Only a stored true is copied into Baby.isPurchase; a false leaves whatever value that
		// static field already holds.
		if(isPaidVersion)
		{
			Baby.isPurchase=isPaidVersion;
			
		}
		
		prefs  = getSharedPreferences("AdsSetting", MODE_PRIVATE);
		Config1.isShow = prefs.getBoolean("Adshow", false);
		
		// This local prefs reads the "Setting" file and hides the field of the same name, which
		// still points at "AdsSetting".
		SharedPreferences prefs  = getSharedPreferences("Setting", MODE_PRIVATE);
		final String babyName = prefs.getString("Name", "Baby");
		boolean isFirstTime = prefs.getBoolean("FirstTime", true);
		// The flag is cleared right after the popup is launched. NamePopupActivity sets it back to
		// true on Skip or on an empty name, so the popup comes back on the next start.
		if(isFirstTime)
		{
			startActivity(new Intent(HomeActivity.this, NamePopupActivity.class));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("FirstTime", false);
			editor.commit();
		}
		
		
		
		// babyName was read before the popup could save anything, so a first launch greets with
		// the default, giving "Hello baby"; a saved "Sam" gives "Hello sam". Speech is skipped
		// while Config1.mTts is null.
		String hello = "Hello "+babyName.toLowerCase();
		
		if(Config1.mTts != null)
			Config1.mTts.speak(hello, TextToSpeech.QUEUE_FLUSH, null);
		
		final TextView textview_learn = (TextView)findViewById(R.id.textView_learn);
		final TextView textview_practise = (TextView)findViewById(R.id.textView_practice);
		final TextView textview_exam = (TextView)findViewById(R.id.textView_exam);
		
		final ImageView imageview_star1 = (ImageView)findViewById(R.id.imageView1);
		final ImageView imageview_star2 = (ImageView)findViewById(R.id.imageView2);
		final ImageView imageview_star3 = (ImageView)findViewById(R.id.imageView3);
		
		View.OnClickListener typeClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				
				// All labels are reset to white first, so only the clicked one ends up orange.
				textview_learn.setTextColor(Color.WHITE);
				textview_practise.setTextColor(Color.WHITE);
				textview_exam.setTextColor(Color.WHITE);
				
				// The tag is the Integer (1, 2 or 3) set on each label right after this listener
				// is built, before any click can arrive.
				int tag = (Integer) arg0.getTag();
				TextView textview_type = (TextView)arg0;
				textview_type.setTextColor(Color.parseColor("#FFAA00"));
				
				type=tag;
				
				count++;
				
				
				switch (tag) {
				case 1:
					imageview_star1.setBackgroundResource(R.drawable.star_active);
					imageview_star2.setBackgroundResource(R.drawable.star);
					imageview_star3.setBackgroundResource(R.drawable.star);
					
					// Free users get Config1.isBack set before each screen opens; for purchased
					// users it is left unchanged.
					if(!Baby.isPurchase)
					Config1.isBack=true;
					
					startActivity(new Intent(HomeActivity.this, MainActivity.class));
				
					FlurryAgent.logEvent("MainActivity", true);
				
					break;
				case 2:
					imageview_star2.setBackgroundResource(R.drawable.star_active);
					imageview_star1.setBackgroundResource(R.drawable.star);
					imageview_star3.setBackgroundResource(R.drawable.star);
		            
					if(!Baby.isPurchase)
					Config1.isBack=true;
					
					startActivity(new Intent(HomeActivity.this, PractiseActivity.class));
				
					FlurryAgent.logEvent("PracticeActivity", true);
					
					break;
				case 3:
					imageview_star3.setBackgroundResource(R.drawable.star_active);
					imageview_star2.setBackgroundResource(R.drawable.star);
					imageview_star1.setBackgroundResource(R.drawable.star);
	               
					if(!Baby.isPurchase)
					Config1.isBack=true;
					
					startActivity(new Intent(HomeActivity.this, ExamActivity.class));
				
					FlurryAgent.logEvent("ExamActivity", true);
					
					break;

				default:
					break;
				}
			}
		};
		
		textview_learn.setOnClickListener(typeClickListener);
		textview_learn.setTag(1);
		
		
		
		textview_practise.setOnClickListener(typeClickListener);
		textview_practise.setTag(2);
		
		
		textview_exam.setOnClickListener(typeClickListener);
		textview_exam.setTag(3);
		
		ImageButton imageButton_setting = (ImageButton)findViewById(R.id.imageButton_setting);
		imageButton_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				startActivity(new Intent(HomeActivity.this, SettingActivity.class));
				
			FlurryAgent.logEvent("SettingsActivity", true);
			}
		});
		
		
	}
	
	/**
	 * While "dontshowagain" is not set in the "apprater" file, the first back press calls
	 * AppRater.app_launched and stays on this screen, and any later press leaves. Once that flag
	 * is stored as true, every press leaves at once.
	 */
	@Override
	public void onBackPressed() {
		
		SharedPreferences apprater = getSharedPreferences("apprater", MODE_PRIVATE);
		boolean dontshowagain = apprater.getBoolean("dontshowagain", false);
		
		if( !dontshowagain ) {
			if(isFirst==true)
			{
				AppRater.app_launched(this);
				isFirst=false;
			}
			else
			{
				
				super.onBackPressed();
				
				
				
			}
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Each start opens an analytics session that onStop closes, so the Flurry session matches the
	 * time the screen is visible.
	 */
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
