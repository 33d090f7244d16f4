package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

	@Test
	public void launcherCopiesTheDatabaseAndOpensHome() throws Exception {
		Config1.mTts = null;
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.abcd), new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		SplashActivity splash = controller.get();

		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Baby.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(0, db.rawQuery("select * from BabyRec", null).getCount());
		db.close();
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.relLayout).getBackground()).isRunning());
		for (int panel : new int[] { R.id.lay_speed, R.id.lay_sound, R.id.lay_exersice, R.id.lay_calory, R.id.lay_Results })
			assertEquals(View.VISIBLE, splash.findViewById(panel).getVisibility());

		assertNull(Config1.mTts);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertNotNull(Config1.mTts);

		Intent next = null;
		for (long end = System.nanoTime() + Duration.ofSeconds(15).toNanos(); next == null && System.nanoTime() < end; Thread.sleep(200))
			next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		controller.pause().resume();
		assertTrue(splash.isFinishing());
	}
}
