/*
 * Plays out a launch: it registers the abcd sound for the shadow media player, opens the launcher
 * activity, then waits for it to start another activity and opens that one too. Both screens go
 * through open, which builds the activity from its intent, lets the main looper settle and saves
 * what the window draws.
 */
package com.app.babylovesstudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher activity as the phone's launcher would, waits out the splash,
 * opens the screen it asks for and writes a PNG of each screen into target/screens/. Kept out of
 * the test run; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Gives the shadow player a 2000 ms length and no preparation delay for the abcd resource
		// URI that the splash is expected to play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.abcd),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Intent next;
		// The loop has no time limit. It sleeps 100 ms and idles the main looper until the splash
		// starts an activity, so a splash that never moves on keeps this running.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		open(next);
	}

	private Activity open(Intent intent) throws Exception {
		// The class comes from the intent's component, so one method serves both the launcher
		// activity and whatever screen the splash started.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling runs posted main-thread work such as layout first, so the decor view has its
		// final width and height before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Files are named by the screen's simple class name, so a later run overwrites the same
		// PNG. Quality 100 is ignored for lossless PNG.
		try (FileOutputStream out = new FileOutputStream(new File(dir, screen.getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(screen.getName());
		return activity;
	}
}
