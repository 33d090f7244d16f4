/*
 * Checks Home's greeting and name prompt, its menu entries and stars, and the rating prompt on
 * back. Preferences written by one Home carry over to the next one built in the same test, which
 * is how a later launch is simulated.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeActivityTest extends AppTest {

	private HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private int star(HomeActivity home, int id) {
		// Stars are told apart by the resource their background was created from.
		return shadowOf(((ImageView) home.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void greetsAndAsksTheNameOnlyOnTheFirstLaunch() throws Exception {
		HomeActivity home = home();
		assertEquals("Hello baby", spoken());
		assertEquals(NamePopupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// A second launch in the same test starts no activity at all.
		assertNull(shadowOf(home()).getNextStartedActivity());
	}

	@Test
	public void eachEntryLightsItsStarAndOpensItsScreen() throws Exception {
		HomeActivity home = home();
		// Drains the name popup intent so the next one read is the entry's screen.
		shadowOf(home).getNextStartedActivity();
		int[] entries = { R.id.textView_learn, R.id.textView_practice, R.id.textView_exam };
		int[] stars = { R.id.imageView1, R.id.imageView2, R.id.imageView3 };
		Class<?>[] screens = { MainActivity.class, PractiseActivity.class, ExamActivity.class };
		for (int i = 0; i < 3; i++) {
			home.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			for (int j = 0; j < 3; j++)
				assertEquals(i == j ? R.drawable.star_active : R.drawable.star, star(home, stars[j]));
		}
		home.findViewById(R.id.imageButton_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksForARatingUntilItIsTurnedOff() {
		HomeActivity home = home();
		home.onBackPressed();
		AlertDialog rater = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(rater.isShowing());
		assertFalse(home.isFinishing());
		rater.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs anything the click posted to the main looper before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		HomeActivity again = home();
		again.onBackPressed();
		// With dontshowagain set, back finishes Home without a dialog.
		assertTrue(again.isFinishing());
	}

	@Test
	public void rateOpensTheMarketPage() {
		HomeActivity home = home();
		// Drained so the next intent read is the market one.
		shadowOf(home).getNextStartedActivity();
		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Rate opens the market page of this package and also sets dontshowagain.
		assertEquals(Uri.parse("market://details?id=com.app.babylovesstudy"), shadowOf(home).getNextStartedActivity().getData());
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}
}
