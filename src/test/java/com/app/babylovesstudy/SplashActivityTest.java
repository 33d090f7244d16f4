/*
 * Builds SplashActivity from the launcher intent and checks its setup: the Baby.sqlite copy with
 * an empty BabyRec table, a running background animation and five visible panels. After a second
 * of main-looper time Config1.mTts must be set, the abcd sound must be playing and HomeActivity
 * must be started. Work done on other threads is awaited through waitFor. A pause and resume at
 * the end must leave the splash finishing.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class SplashActivityTest extends AppTest {

	/** Waits up to 15 seconds for what the splash does on its own threads. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 50 ms. The assertion fails the test once 15 seconds pass without done
		// turning true, so a stuck background thread ends the test instead of hanging it.
		for (long end = System.nanoTime() + Duration.ofSeconds(15).toNanos(); !done.getAsBoolean(); Thread.sleep(50))
			assertTrue(System.nanoTime() < end);
	}

	@Test
	public void launcherCopiesTheDatabaseAndOpensHome() throws Exception {
		// The static field is cleared first, so the later null check proves this splash sets it
		// rather than an earlier test in the same JVM.
		Config1.mTts = null;
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		SplashActivity splash = controller.get();

		// The database is opened read-only at the app's database path. A BabyRec table with zero
		// rows shows the file was put in place during setup.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Baby.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "BabyRec"));
		db.close();
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.relLayout).getBackground()).isRunning());
		for (int panel : new int[] { R.id.lay_speed, R.id.lay_sound, R.id.lay_exersice, R.id.lay_calory, R.id.lay_Results })
			assertEquals(View.VISIBLE, splash.findViewById(panel).getVisibility());

		assertNull(Config1.mTts);
		// One second of main-looper time is expected to run the posted step that assigns mTts.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertNotNull(Config1.mTts);

		waitFor(() -> splash.mediaPlayer != null && splash.mediaPlayer.isPlaying());
		assertEquals(R.raw.abcd, shadowOf(splash.mediaPlayer).getSourceResId());

		Intent[] next = new Intent[1];
		// The one-slot array keeps the intent the lambda polled. That matters because
		// getNextStartedActivity removes the intent, so a second call would return null.
		waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

		controller.pause().resume();
		assertTrue(splash.isFinishing());
	}
}
