/*
 * Popup that asks for the baby's name, prefilled with the saved one, and writes to the "Setting"
 * preferences that HomeActivity reads. Skip, or Done with a blank name, sets FirstTime back to
 * true, so HomeActivity opens the popup again on its next onCreate. Done with a non-empty name
 * saves the trimmed name and leaves FirstTime as HomeActivity set it.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class NamePopupActivity extends Activity{
	
	/**
	 * Back is ignored, so the popup can only be closed through Skip or Done, and each of those
	 * records a choice.
	 */
	@Override
	public void onBackPressed() {
	   // Do nothing.
   }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		
		setContentView(R.layout.name_popup);
		
		LinearLayout lay_skip = (LinearLayout)findViewById(R.id.lay_skip);
		LinearLayout lay_done = (LinearLayout)findViewById(R.id.lay_done);
		
		final EditText editText_name = (EditText)findViewById(R.id.editText_name);
		
	    final SharedPreferences prefs  = getSharedPreferences("Setting", MODE_PRIVATE);
	    
	    final String name = prefs.getString("Name", "Baby");
	    editText_name.setText(name);
	    // Puts the cursor after the prefilled text.
	    editText_name.setSelection(editText_name.getText().length());
		
		lay_skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				SharedPreferences.Editor editor = prefs.edit();
		            editor.putBoolean("FirstTime", true);
				    editor.commit();
		            
				    finish();
			}
		});
		
		lay_done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				String name = editText_name.getText().toString();
				// Trimming makes an all-space entry count as empty: "  " takes the skip path,
				// while " Sam " is saved as "Sam".
				name = name.trim();
				
				if(name.length()>0)
				{
					
		            SharedPreferences.Editor editor = prefs.edit();
		            editor.putString("Name", name);
				    editor.commit();
		            
		            finish();
		            
					Toast.makeText(NamePopupActivity.this, "Baby name has been saved.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					SharedPreferences.Editor editor = prefs.edit();
		            editor.putBoolean("FirstTime", true);
				    editor.commit();
		            
				    finish();
				}
			}
		});
	}
}
