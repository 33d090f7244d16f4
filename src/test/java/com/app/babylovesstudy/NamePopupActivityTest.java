/*
 * Opens the name popup the way a first launch of Home does and checks what Done and Skip leave in
 * the Setting preferences. Only a non-blank name clears FirstTime, so after a blank name or Skip
 * the popup asks again.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NamePopupActivityTest extends AppTest {

	private NamePopupActivity popup() throws Exception {
		return follow(Robolectric.buildActivity(HomeActivity.class).setup().get());
	}

	private SharedPreferences setting() {
		return app.getSharedPreferences("Setting", 0);
	}

	@Test
	public void doneSavesTheTrimmedName() throws Exception {
		NamePopupActivity popup = popup();
		EditText name = (EditText) popup.findViewById(R.id.editText_name);
		assertEquals("Baby", name.getText().toString());
		popup.onBackPressed();
		// Back is ignored while the popup is up.
		assertFalse(popup.isFinishing());
		name.setText("  Ann ");
		popup.findViewById(R.id.lay_done).performClick();
		// Surrounding spaces are trimmed before saving.
		assertEquals("Ann", setting().getString("Name", null));
		assertEquals("Baby name has been saved.", ShadowToast.getTextOfLatestToast());
		assertFalse(setting().getBoolean("FirstTime", true));
		assertTrue(popup.isFinishing());
	}

	@Test
	public void aBlankNameOrSkipAsksAgainNextLaunch() throws Exception {
		NamePopupActivity popup = popup();
		((EditText) popup.findViewById(R.id.editText_name)).setText("   ");
		popup.findViewById(R.id.lay_done).performClick();
		// No name was saved; Baby here is the lookup's default.
		assertEquals("Baby", setting().getString("Name", "Baby"));
		assertTrue(setting().getBoolean("FirstTime", false));
		assertTrue(popup.isFinishing());

		// Home opens the popup again because FirstTime is still true.
		popup = popup();
		popup.findViewById(R.id.lay_skip).performClick();
		assertTrue(setting().getBoolean("FirstTime", false));
		assertTrue(popup.isFinishing());
	}
}
