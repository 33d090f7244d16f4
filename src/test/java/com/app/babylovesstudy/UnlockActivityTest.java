/*
 * Builds UnlockActivity once per button, because each click finishes it: the full-version button
 * must open the app's market page, and the result button must simply close.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnlockActivityTest extends AppTest {

	@Test
	public void fullVersionOpensTheMarketPageAndViewResultCloses() {
		UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
		unlock.findViewById(R.id.but_full).performClick();
		assertTrue(unlock.isFinishing());
		assertEquals(Uri.parse("market://details?id=com.app.babylovesstudy"), shadowOf(unlock).getNextStartedActivity().getData());

		// A fresh instance is needed because the first one is already finishing after its click.
		unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
		unlock.findViewById(R.id.but_result).performClick();
		assertTrue(unlock.isFinishing());
	}
}
