/*
 * Shows the animated splash screen: it asks DatabaseHelper to create its database, starts a frame
 * animation and a sound, and after a fixed delay opens the home screen. One background thread
 * counts to _splashTime (9500 ms) and then starts HomeActivity, while another plays the sound and
 * counts to _splashTime1. A Handler creates the shared TextToSpeech one second after creation.
 * Config1.isBackSplash, set when the splash ends, makes onResume leave this screen, and onDestroy
 * clears a preferences file and the cache directory before ending the process.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SplashActivity extends Activity implements TextToSpeech.OnInitListener {

    MediaPlayer mediaPlayer;
    Thread soundThread;
    int pos = 0;
    int waited = 0;
    ArrayList<HashMap<String, String>> searchResult = new ArrayList<HashMap<String, String>>();

    Handler mHandler = new Handler();
    protected boolean _active = true;
    protected int _splashTime = 9500;
    protected int _splashTime1 = 6000;
    Boolean isLogin = false;

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	FlurryAgent.onEndSession(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        DatabaseHelper db = new DatabaseHelper(SplashActivity.this);
    	// A failure to create the database is only printed; the splash carries on, and the helper
    	// is closed either way.
    	try {
    		db.createDataBase();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	db.close();

        RelativeLayout img = (RelativeLayout) findViewById(R.id.relLayout);
        img.setBackgroundResource(R.drawable.equelizer_animation); 
        
        // The cast holds only because the background set above is an animation drawable.
        final AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
        frameAnimation.start();

        LinearLayout lin_speed = (LinearLayout) findViewById(R.id.lay_speed);
        lin_speed.setVisibility(View.VISIBLE);
        LinearLayout lay_sound = (LinearLayout) findViewById(R.id.lay_sound);
        lay_sound.setVisibility(View.VISIBLE);
        LinearLayout lay_exersice = (LinearLayout) findViewById(R.id.lay_exersice);
        lay_exersice.setVisibility(View.VISIBLE);
        LinearLayout lay_calory = (LinearLayout) findViewById(R.id.lay_calory);
        lay_calory.setVisibility(View.VISIBLE);
        LinearLayout lay_Results = (LinearLayout) findViewById(R.id.lay_Results);
        lay_Results.setVisibility(View.VISIBLE);

        // Waits out the splash time, then opens the home screen
        final Thread splashThread = new Thread() {

            @Override
            public void run() {
                try {

                    int waited = 0;
                    // Counts in 100 ms steps, so 95 sleeps bring waited from 0 to 9500 and end the
                    // loop.
                    while (waited < _splashTime) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                } finally {
                    // Runs whether the wait finished or was interrupted: it stops the animation,
                    // frees the sound, marks the splash as done, then opens the home screen.
                    frameAnimation.stop();
                    releaseAudio();
                    // Set before HomeActivity starts, so onResume here leaves this screen when the
                    // user comes back to it.
                    Config1.isBackSplash = true;

                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                }
            }
        };
        soundThread = new Thread() {
            @Override
            public void run() {
                try {

                    play(R.raw.abcd);

                    // Uses the activity's waited field rather than a local, counting to 6000 ms in
                    // 100 ms steps after play has started; the sound itself is released by
                    // splashThread.
                    while (waited < _splashTime1) {
                        sleep(100);

                        waited += 100;
                    }

                } catch (InterruptedException e) {
                }
            }
        };
        try {
            soundThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    splashThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Schedules creation of the TextToSpeech one second later on the Handler made with this
        // activity.
        updateSeekProgress();
    }

    private final Handler handler = new Handler();

    private void updateSeekProgress() {
        handler.postDelayed(r, 1000);
    }

    private final Runnable r = new Runnable() {

        public void run() {
            // This activity is passed as the init listener, so onInit below sets the language once
            // the engine reports its status.
            Config1.mTts = new TextToSpeech(SplashActivity.this, SplashActivity.this);
        }
    };

    public void play(int name) {
        mediaPlayer = MediaPlayer.create(this, name);
        // create returns an already prepared player, so start can follow at once; the completion
        // listener does nothing.
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
    }

    public void releaseAudio() {
        // The null check and reset let releaseAudio be called more than once without releasing
        // twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // Coming back to the splash after it has finished leaves the app
    protected void onResume() {
        super.onResume();
        if (Config1.isBackSplash == true) {
            onBackPressed();
        }
    }

    @Override
    public void onInit(int status) {
        // The US English locale is applied only if the engine started successfully; otherwise no
        // language is set here.
        if (status == TextToSpeech.SUCCESS) {
            Config1.mTts.setLanguage(Locale.US);
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the "clear_cache" preferences and the cache directory, then ends the whole
        // process after super.onDestroy returns.
        SharedPreferences settings = getSharedPreferences("clear_cache", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
        trimCache(SplashActivity.this);
        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Any exception while deleting is swallowed, so cache cleanup cannot stop onDestroy.
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    public static boolean deleteDir(File dir) {
        // Deletes depth-first, removing every child before the directory itself, since File.delete
        // fails on a non-empty directory; the first child that fails stops the walk and returns
        // false, leaving the rest in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file this is the only step; for a directory it runs only after all children
        // are gone.
        return dir.delete();
    }
}
