/*
 * Drives the Learn pager through its arrow buttons, its swipe callback and its back overlay. Pages
 * are found by the tag format FragmentPagerAdapter gives its fragments, android:switcher:<pager
 * id>:<position>, and the scale of each page's root layout is checked. The arrow buttons are
 * static fields on MainActivity, so they are read through the class.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import java.time.Duration;

public class MainActivityTest extends AppTest {

	private MyLinearLayout page(MainActivity learn, int position) {
		return (MyLinearLayout) learn.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.myviewpager + ":" + position).getView().findViewById(R.id.root);
	}

	private int picture(MainActivity learn, int position) {
		return shown(page(learn, position).findViewById(R.id.picture));
	}

	/** Draws the screen frame by frame for half a second, as the display would while the pager scrolls. */
	private void drawFrames(MainActivity learn) {
		View screen = learn.getWindow().getDecorView();
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Thirty frames of 16 ms is about half a second; drawing each frame lets the pager's
			// smooth scroll advance and settle.
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	@Test
	public void arrowsStepThroughTheLettersAndSpeakThem() throws Exception {
		MainActivity learn = fromHome(R.id.textView_learn);
		assertEquals(R.drawable.apple, picture(learn, 0));
		assertEquals(1f, page(learn, 0).getScaleX(), 0f);
		// At rest the current page is at full size and its neighbour at half.
		assertEquals(0.5f, page(learn, 1).getScaleX(), 0f);
		assertFalse(MainActivity.button_arrow_left.isEnabled());
		// The disabled left arrow is dimmed to half opacity.
		assertEquals(0.5f, MainActivity.button_arrow_left.getAlpha(), 0f);

		MainActivity.button_arrow_right.performClick();
		drawFrames(learn);
		assertEquals(1, learn.pager.getCurrentItem());
		assertEquals(R.drawable.ball, picture(learn, 1));
		assertEquals("B for ball", spoken());
		assertEquals(1f, page(learn, 1).getScaleX(), 0f);
		assertTrue(MainActivity.button_arrow_left.isEnabled());

		// Twenty-four more taps reach index 25, Z.
		for (int i = 1; i < 25; i++) {
			MainActivity.button_arrow_right.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(25, learn.pager.getCurrentItem());
		assertEquals(R.drawable.zebra, picture(learn, 25));
		assertFalse(MainActivity.button_arrow_right.isEnabled());
		learn.findViewById(R.id.Imagebutton_replay).performClick();
		// Replay speaks the current letter again; the expected text is lower-case here.
		assertEquals("z for zebra", spoken());

		MainActivity.button_arrow_left.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("y for yak", spoken());
		assertTrue(MainActivity.button_arrow_right.isEnabled());
	}

	@Test
	public void swipingScalesThePagesInAndOut() throws Exception {
		MainActivity learn = fromHome(R.id.textView_learn);
		learn.adapter.onPageScrolled(0, 0.4f, 0);
		// The expected values fit a linear move between 1 and 0.5: 1 − 0.5 × 0.4 = 0.8 for the
		// page leaving, 0.5 + 0.5 × 0.4 = 0.7 for the one coming in.
		assertEquals(0.8f, page(learn, 0).getScaleX(), 1e-6f);
		assertEquals(0.7f, page(learn, 1).getScaleY(), 1e-6f);
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		MainActivity learn = fromHome(R.id.textView_learn);
		View overlay = learn.findViewById(R.id.custom_dialog);
		learn.onBackPressed();
		// Back shows the overlay instead of finishing; Skip hides it and Done finishes.
		assertEquals(View.VISIBLE, overlay.getVisibility());
		learn.findViewById(R.id.lay_skip).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertFalse(learn.isFinishing());
		learn.onBackPressed();
		learn.findViewById(R.id.lay_done).performClick();
		assertTrue(learn.isFinishing());
	}
}
