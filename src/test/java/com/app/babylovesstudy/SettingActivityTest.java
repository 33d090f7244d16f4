/*
 * Drives the settings screen reached from home under Robolectric and checks three things: saving
 * the name on Enter or the tick, the intents its buttons start, and hiding the full-version button
 * once a paid flag is stored. Assertions read shared preferences and the shadow activity's queue
 * of started intents. Each getNextStartedActivity call removes the intent it returns, so every
 * check has to follow its own click in order.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;

import org.junit.Test;

public class SettingActivityTest extends AppTest {

	/**
	 * Reads the saved name from the "Setting" preferences. "Baby" comes back when nothing is
	 * stored, so a save that never happened shows up as that default.
	 */
	private String name() {
		return app.getSharedPreferences("Setting", 0).getString("Name", "Baby");
	}

	@Test
	public void enterAndTheTickSaveANameButNotABlankOne() throws Exception {
		SettingActivity settings = fromHome(R.id.imageButton_setting);
		EditText field = (EditText) settings.findViewById(R.id.editText_name);
		// The padded " Ann " is expected to be stored as "Ann", which requires the save to trim
		// the text.
		field.setText(" Ann ");
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Ann", name());
		field.setText("Bo");
		settings.findViewById(R.id.imageView_tick).performClick();
		assertEquals("Bo", name());
		// Whitespace alone is tried through both the tick and Enter. The name must still read
		// "Bo", so a value that is blank after trimming is not saved by either path.
		field.setText("  ");
		settings.findViewById(R.id.imageView_tick).performClick();
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Bo", name());
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		SettingActivity settings = fromHome(R.id.imageButton_setting);
		settings.findViewById(R.id.imageButton_result_history).performClick();
		assertEquals(ResultHistoryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		settings.findViewById(R.id.imageButton_share).performClick();
		// The share button starts a chooser, and the real share intent is inside its EXTRA_INTENT
		// extra. That intent's text must contain the app's store details id.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.app.babylovesstudy"));

		settings.findViewById(R.id.imageButton_rate).performClick();
		assertEquals(Uri.parse("market://details?id=com.app.babylovesstudy"), shadowOf(settings).getNextStartedActivity().getData());
		// Rating also sets "dontshowagain" in the "apprater" preferences, so the rating prompt is
		// expected to stay away from then on.
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));

		settings.findViewById(R.id.imageButton_feedback).performClick();
		assertEquals("mailto", shadowOf(settings).getNextStartedActivity().getData().getScheme());

		settings.findViewById(R.id.imageButton_full_version).performClick();
		// The full-version click leads to UnlockProcessActivity. There, but_result reads "CANCEL",
		// and pressing it must finish the screen without setting any result intent.
		UnlockProcessActivity unlock = follow(settings);
		Button cancel = (Button) unlock.findViewById(R.id.but_result);
		assertEquals("CANCEL", cancel.getText().toString());
		cancel.performClick();
		assertTrue(unlock.isFinishing());
		assertEquals(null, shadowOf(unlock).getResultIntent());

		settings.findViewById(R.id.button_back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void fullVersionIsHiddenOncePaid() throws Exception {
		// The paid flag is committed before the settings screen is built, so the screen sees it
		// when it is created. The test then expects the button to be GONE and Baby.isPurchase to
		// be true.
		app.getSharedPreferences("PaidSetting", 0).edit().putBoolean("PaidVersion", true).commit();
		assertEquals(View.GONE, fromHome(R.id.imageButton_setting).findViewById(R.id.imageButton_full_version).getVisibility());
		assertTrue(Baby.isPurchase);
	}
}
