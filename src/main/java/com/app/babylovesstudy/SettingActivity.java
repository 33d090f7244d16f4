/*
 * Builds the settings screen, which shows the stored baby name from the "Setting" preferences and
 * lets the user edit and save it. Its image buttons open result history, the unlock screen, a
 * share chooser, the store listing and a feedback mail. The Enter key and the tick image save the
 * name the same way: trimmed, written only when non-empty, after which the field loses focus until
 * a touch makes it editable again. Each button logs a named analytics event, and onStart and
 * onStop bracket an analytics session around the screen's visible life.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.flurry.android.FlurryAgent;

public class SettingActivity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_setting);
        
        final EditText editText_name = (EditText)findViewById(R.id.editText_name);
        SharedPreferences prefs = getSharedPreferences("Setting", MODE_PRIVATE);
		// Falls back to "Baby" when no name has been saved yet, so the field never starts empty.
		final String babyName = prefs.getString("Name", "Baby");
		editText_name.setText(babyName);
		// Puts the cursor after the last character (after the 4th for "Baby"), so typing appends
		// instead of inserting at the start.
		editText_name.setSelection(editText_name.getText().length());
     
        ImageButton imageButton_result_history = (ImageButton)findViewById(R.id.imageButton_result_history);
        imageButton_result_history.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, ResultHistoryActivity.class);
	            startActivity(intent);
	            FlurryAgent.logEvent("HistoryActivity", true);
	       }
		});
        
        ImageButton imageButton_full_version = (ImageButton)findViewById(R.id.imageButton_full_version);
		// Checked only while the screen is created, so a purchase made from the unlock screen
		// hides this button only once this activity is built again.
		if(Baby.isPurchase){
			imageButton_full_version.setVisibility(View.GONE);
		}
        imageButton_full_version.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, UnlockProcessActivity.class);
				startActivity(intent);
				FlurryAgent.logEvent("FullVersionSettings", true);
			}
		});
        
        // Enter saves the name and hides the keyboard
        editText_name.setOnKeyListener(new OnKeyListener(){
   
            // Consumes only Enter's key-down; returning false for every other key, and for Enter's
            // key-up, lets the EditText handle them as usual.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            	boolean isFlag = false;
                if(event.getAction() == KeyEvent.ACTION_DOWN &&keyCode == KeyEvent.KEYCODE_ENTER)
                {
                	SharedPreferences prefs = SettingActivity.this.getSharedPreferences(
                			"Setting", MODE_PRIVATE);
                    String name = editText_name.getText().toString();
        			name = name.trim();
        			// A blank or whitespace-only entry is not written, so the previously stored
        			// name stays, but the keyboard is still hidden below.
        			if(name.length() > 0)
        			{
        				SharedPreferences.Editor editor = prefs.edit();
        				editor.putString("Name", name);
        				// commit writes synchronously, so the name is stored before the
        				// confirmation toast appears.
        				editor.commit();
        				Toast.makeText(SettingActivity.this, "Baby name has been saved.", Toast.LENGTH_SHORT).show();
        				// Making the field non-focusable ends editing; the touch listener below
        				// restores focusability on the next press.
        				editText_name.setFocusable(false);
        			}
        			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_name.getWindowToken(),0);
                    isFlag = true;
                }
                return isFlag;
            }
        });
        
        // Touching the field makes it editable again after a save
        editText_name.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// Returns false so the touch still reaches the EditText, which can then take focus
				// and place the cursor.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					editText_name.setFocusableInTouchMode(true);
				return false;
			}
		});
        
        ImageButton button_back = (ImageButton)findViewById(R.id.button_back);
		button_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Acts like the system back key and finishes this screen.
				onBackPressed();
			}
		});
		
		ImageButton imageButton_share = (ImageButton)findViewById(R.id.imageButton_share);
		imageButton_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);

				i.setType("text/plain");

				i.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));

				String sAux = "Let me recommended you the most exciting, interacting, graphical mode of learning English alphabets (A to Z) for your super kids. \n\n";

				// The link is built from the running app's package name, so the shared text always
				// points at this app's own store page.
				sAux = sAux + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + " \n";

				i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);

				// The chooser lets the user pick any installed app that accepts a plain-text send.
				startActivity(Intent.createChooser(i, "choose one"));
				FlurryAgent.logEvent("Share", true);
			}
		});
		
		ImageButton imageButton_rate = (ImageButton)findViewById(R.id.imageButton_rate);
		imageButton_rate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences prs = getSharedPreferences("apprater", MODE_PRIVATE);
	            SharedPreferences.Editor ea = prs.edit();
	            // Records "dontshowagain" in the "apprater" preferences as soon as the user
	            // chooses to rate, before the store opens.
	            ea.putBoolean("dontshowagain", true);
	            ea.commit();
	            
	            Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
	    				Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
	    		startActivity(goToMarket);
				FlurryAgent.logEvent("Rate", true);
			}
		});
		
		ImageButton imageButton_feedback = (ImageButton)findViewById(R.id.imageButton_feedback);
		imageButton_feedback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A mailto URI with ACTION_VIEW opens a mail app addressed to the feedback
				// recipient, with the subject prefilled.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@example.com"));
	            intent.putExtra(Intent.EXTRA_SUBJECT, "Baby Want Study Feedback");
	            startActivity(intent);
				FlurryAgent.logEvent("Feedback", true);
			}
		});
		
		final ImageView imageView_tick = (ImageView)findViewById(R.id.imageView_tick);
		imageView_tick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same steps as the Enter handler: trim the name, save it only when non-empty,
				// lock the field, then hide the keyboard in either case.
				SharedPreferences prefs = SettingActivity.this.getSharedPreferences(
            			"Setting", MODE_PRIVATE);
                String name = editText_name.getText().toString();
    			name = name.trim();
    			if(name.length() > 0)
    			{
    				SharedPreferences.Editor editor = prefs.edit();
    				editor.putString("Name", name);
    				editor.commit();
    				Toast.makeText(SettingActivity.this, "Baby name has been saved.", Toast.LENGTH_SHORT).show();
    				editText_name.setFocusable(false);
    			}
    			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_name.getWindowToken(),0);
			}
		});
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Opening the session in onStart and closing it in onStop ties the analytics session to
		// the time the screen is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
