package com.app.babylovesstudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import com.android.vending.billing.InAppBillingService;
import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the app's screens as the app opens them, from a fresh process state each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The three picture slots of the exam and of practice. */
	protected static final int[] SLOTS = { R.id.ImageView_first, R.id.ImageView_second, R.id.ImageView_third };
	protected Application app;

	@Before
	public void freshProcess() {
		app = RuntimeEnvironment.getApplication();
		// Static fields outlive a test in the same JVM, so each one is reset to its state on a
		// fresh launch.
		Baby.isPurchase = false;
		Config1.isBack = false;
		Config1.isBackSplash = false;
		MainActivity.currentPos = 0;
		InAppBillingService.setPurchasesSucceed(false);
		// With no init listener, speech is read back from the shadow and never played.
		Config1.mTts = new TextToSpeech(app, null);
		// The abcd sound is registered as two seconds long with no preparation delay, so the media
		// shadow can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.abcd),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** Opens the screen that from asked for last, with the intent it gave. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
		// Takes the started intent from the shadow, so the same intent is not returned twice.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens Home, passing over the name popup it asks for, and taps one of its entries. */
	protected <T extends Activity> T fromHome(int entry) throws ClassNotFoundException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Home opens the name popup on a first launch. Taking that intent here leaves the entry's
		// intent next.
		shadowOf(home).getNextStartedActivity();
		home.findViewById(entry).performClick();
		return follow(home);
	}

	/** The drawable resource an image view shows. */
	protected int shown(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	protected String spoken() {
		return shadowOf(Config1.mTts).getLastSpokenText();
	}

	/** Lets a screen's one-second wait on a background thread run out, then runs what it posted. */
	protected void waitASecond() throws InterruptedException {
		// 1300 ms of real time passes the one-second wait with room for a slow machine.
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
