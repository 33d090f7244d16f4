/*
 * Holds app-wide flags, the ad unit id and a shared TextToSpeech that other screens check for null
 * before speaking, plus a density-to-scale mapping.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

public class Config1 {
	public static boolean isBack = false;
	public static boolean isBackSplash = false;

	public static boolean isShow = false;
	
	public static TextToSpeech mTts;
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Maps screen density to a scale factor: 0.75 or 1 gives 0.5, 1.5 gives 1, 2 gives 1.3333334,
	 * 3 gives 2, and any other value, such as 4, gives 1.
	 */
	public static float getPPI(Activity mAct) {
		float density = mAct.getResources().getDisplayMetrics().density;
		if (density == 0.75 || density == 1) // 0.5f
		{
			density = 0.5f;
		} else if (density == 1.5) // 1f
		{
			density = 1f;
		} else if (density == 2) // 1.3333334f
		{
			density = 1.3333334f;
		} else if (density == 3) // 2.0f
		{
			density = 2.0f;
		} else {
			density = 1f;
		}
		return density;

	}
}
