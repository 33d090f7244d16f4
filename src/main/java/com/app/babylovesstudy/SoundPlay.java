/*
 * Plays one looping sound at a time through a single static MediaPlayer shared by all callers. The
 * clip is chosen by its index into soundArray, and nothing plays when the stored "Sound"
 * preference is not 1.
 */
package com.app.babylovesstudy;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;

public class SoundPlay implements OnCompletionListener {
	static MediaPlayer mediaPlayer;
	static int[] soundArray = new int[] {
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd,
		R.raw.abcd
	};

	static void playSound(Context context , int soundCase) {
		if(context != null){
			SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
			// Defaults to 1, so sound is on until some other value is stored.
			int sound = prefs.getInt("Sound",1);
			if(sound == 1){
				if(mediaPlayer !=  null){
					// The old player is released before a new one is created, so two clips never
					// play at once.
					releaseMediaPlayer();
				}
				// soundArray has 26 entries, so only indexes below 26 pass this check; larger ones
				// play nothing.
				if(soundCase < soundArray.length){
					Log.v("soundcase", "**"+ soundCase);
					mediaPlayer = MediaPlayer.create(context, soundArray[soundCase]);
					// MediaPlayer.create returns null when the resource cannot be prepared, and
					// playback is then skipped.
					if (mediaPlayer != null) {
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				}
			}
		}
	}
	
	public static void releaseMediaPlayer(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}	
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.stop();
		mp.start();
	}
		
}
