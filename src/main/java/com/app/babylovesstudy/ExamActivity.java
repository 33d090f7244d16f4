/*
 * Runs a timed quiz that shows the letter at index pos with three pictures, one of which starts
 * with that letter. A tap records the seconds taken and whether it was right, marks the tapped
 * slot with a tick or cross, speaks the result through the shared TextToSpeech and, after about a
 * second, moves on. The Runnable r and handler form a once-a-second counter that must be removed
 * before it is restarted, so that only one loop runs. Without a purchase the quiz stops after four
 * letters and opens UnlockProcessActivity, whose result code decides what follows. With a purchase
 * it covers all 26 letters and then opens ResultActivity with the total time, the correct indices
 * and the per-question times.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class ExamActivity extends Activity {

	protected boolean _active = true;
	protected int _splashTime = 2000;

	int type = 0;
	int pos = 0;
	int correctAns = 0;
	int totalTime = 0;
	
	
	/**
	 * Seconds spent on the current question; setUpQuestion resets it and each tick adds one.
	 */
	int time;
	Animation animation;
	Button button_time;
	ImageView ImageView_first;
	ImageView ImageView_second;
	ImageView ImageView_third;
	TextView textview_ques;
	ImageView imageview_ques;
	int first;
	int second;
	int third;

	Boolean isCorrect = true;
	Random rng = new Random();
	ImageView right_first;
	ImageView right_second;
	ImageView right_third;
	/**
	 * Set on the first tap and cleared in setUpQuestion, so taps during the feedback pause are
	 * ignored.
	 */
	Boolean isClick=false;
	/**
	 * ansArray gets pos only for correct answers, while timeArray gets an entry for every answer,
	 * so the two lists differ in length once any answer is wrong.
	 */
	ArrayList<String> ansArray = new ArrayList<String>();
	ArrayList<String> timeArray = new ArrayList<String>();

	private InterstitialAd interstitialAd;
	AdRequest adRequest;
	
	/**
	 * picArray, nameArray and originalArray are parallel by index 0 to 25 (picture, word shown
	 * after the tap, letter image); a question uses all three at index pos, and the tag check
	 * depends on that alignment.
	 */
	static int[] picArray = { R.drawable.apple, R.drawable.ball, R.drawable.cat,
			R.drawable.dog, R.drawable.elephant, R.drawable.fish,
			R.drawable.grapes, R.drawable.horse, R.drawable.icecreme,
			R.drawable.jocker, R.drawable.kite, R.drawable.lion,
			R.drawable.monkey, R.drawable.nest, R.drawable.owl,
			R.drawable.parrot, R.drawable.queen, R.drawable.rat,
			R.drawable.ship, R.drawable.tree, R.drawable.umbrella,
			R.drawable.van, R.drawable.watch, R.drawable.xmastree,
			R.drawable.yak, R.drawable.zebra };
	String[] abcdArray = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z", };
	static String[] nameArray = { "APPLE", "BALL", "CAT", "DOG", "ELEPHANT", "FISH",
			"GRAPES", "HORSE", "ICECREAM", "JOKER", "KITE", "LION", "MONKEY",
			"NEST", "OWL", "PARROT", "QUEEN", "RAT", "SHIP", "TREE",
			"UMBRELLA", "VAN", "WATCH", "XMASTREE", "YAK", "ZEBRA" };
	static int[] originalArray = { R.drawable.a, R.drawable.b, R.drawable.c,
			R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
			R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k,
			R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o,
			R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s,
			R.drawable.t, R.drawable.u, R.drawable.v, R.drawable.w,
			R.drawable.x, R.drawable.y, R.drawable.z,

	};
	RelativeLayout popupRel;

	long start;

	private final Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		handler.removeCallbacks(r);
		popupRel.setVisibility(View.VISIBLE);
	}

	private final Runnable r = new Runnable() {

		public void run() {

			updateSeekProgress();
		}
	};

	/**
	 * Each run adds a second and reposts r one second later, so the loop continues until
	 * removeCallbacks. When called from the UI thread, runOnUiThread executes at once, so the
	 * first increment happens immediately.
	 */
	private void updateSeekProgress() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				time++;
				button_time
						.setText(String.valueOf(time) + " sec");

			}
		});
		handler.postDelayed(r, 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_paid);

		// With a purchase no ad object is created, and showInterstitial and the exit button check
		// for null.
		if (!Baby.isPurchase) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(Config1.AD_UNIT_ID);

			loadInterstitial();
		}

		time = 0;

		animation = AnimationUtils.loadAnimation(this, R.anim.scale);
		animation.reset();
		start = System.currentTimeMillis();

		button_time = (Button) findViewById(R.id.button_time);
		ImageView_first = (ImageView) findViewById(R.id.ImageView_first);
		ImageView_second = (ImageView) findViewById(R.id.ImageView_second);
		ImageView_third = (ImageView) findViewById(R.id.ImageView_third);
		right_first = (ImageView) findViewById(R.id.right_first);
		right_second = (ImageView) findViewById(R.id.right_second);
		right_third = (ImageView) findViewById(R.id.right_third);
		textview_ques = (TextView) findViewById(R.id.textView1);
		imageview_ques = (ImageView) findViewById(R.id.imageview_alpha);

		View.OnClickListener typeClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isClick) {
					isClick = true;
					textview_ques.clearAnimation();
					textview_ques.startAnimation(animation);
					textview_ques.setText(nameArray[pos]);
					
					// The tag holds the picture index set in setUpQuestion, so it equals pos only
					// on the matching picture.
					int tagValue = (Integer) v.getTag();
					
					if (pos == tagValue) {
						isCorrect = true;
						correctAns = correctAns + 1;
						ansArray.add(String.valueOf(pos));
						if (Config1.mTts != null) {
							Config1.mTts.speak("Right Answer",
									TextToSpeech.QUEUE_FLUSH, null);
						}
					} else {
						isCorrect = false;
						if (Config1.mTts != null) {
							Config1.mTts.speak("Wrong Answer",
									TextToSpeech.QUEUE_FLUSH, null);
						}
					}

					
					// Answers taken in 3 and then 5 seconds give timeArray ["3","5"] and totalTime
					// 8.
					long now = System.currentTimeMillis();
					start = now;
					timeArray.add(String.valueOf(time));
					totalTime = totalTime + time;

					// Stopping the counter here keeps time frozen during the feedback pause.
					handler.removeCallbacks(r);

					switch (v.getId()) {
					case R.id.ImageView_first:

						if (isCorrect) {
							right_first.setVisibility(View.VISIBLE);
							right_first.setImageResource(R.drawable.tick);
							right_second.setVisibility(View.INVISIBLE);
							right_third.setVisibility(View.INVISIBLE);
						} else {
							right_first.setVisibility(View.VISIBLE);
							right_first.setImageResource(R.drawable.cross);
							right_second.setVisibility(View.INVISIBLE);
							right_third.setVisibility(View.INVISIBLE);
						}
						break;

					case R.id.ImageView_second:

						if (isCorrect) {
							right_second.setVisibility(View.VISIBLE);
							right_second.setImageResource(R.drawable.tick);
							right_first.setVisibility(View.INVISIBLE);
							right_third.setVisibility(View.INVISIBLE);
						} else {
							right_second.setVisibility(View.VISIBLE);
							right_second.setImageResource(R.drawable.cross);
							right_first.setVisibility(View.INVISIBLE);
							right_third.setVisibility(View.INVISIBLE);
						}
						break;

					case R.id.ImageView_third:

						if (isCorrect) {
							right_third.setVisibility(View.VISIBLE);
							right_third.setImageResource(R.drawable.tick);
							right_second.setVisibility(View.INVISIBLE);
							right_first.setVisibility(View.INVISIBLE);
						} else {
							right_third.setVisibility(View.VISIBLE);
							right_third.setImageResource(R.drawable.cross);
							right_second.setVisibility(View.INVISIBLE);
							right_first.setVisibility(View.INVISIBLE);
						}
						break;

					default:
						break;
					}

					// Waits about one second in 100 ms steps so the tick or cross stays visible.
					// The finally block advances even if the wait is interrupted, and it posts to
					// the UI thread because views and the next question must change there.
					Thread nextQuestionThread = new Thread() {

						@Override
						public void run() {

							try {

								int waited = 0;
								while (waited < 1000) {

									sleep(100);
									waited += 100;

								}

							} catch (InterruptedException e) {

							} finally {

								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										// Without a purchase, pos runs 0 to 3, which is four
										// questions; with one, pos runs to picArray.length - 1 =
										// 25, which is 26 questions.
										int unlockNumber = 3;
										if (Baby.isPurchase) {
											unlockNumber = picArray.length - 1;
										}

										if (pos < unlockNumber) {
											pos++;
											setUpQuestion();
										} else {

											if (Baby.isPurchase) {
												Intent intent = new Intent(
														ExamActivity.this,
														ResultActivity.class);
												intent.putExtra("totalTime",
														totalTime);
												intent.putExtra("Array",
														ansArray);
												intent.putExtra("TimeArray",
														timeArray);
												// Finishing before the next screen starts means back
												// navigation skips this completed exam.
												ExamActivity.this.finish();
												startActivity(intent);
											} else {
												Intent intent = new Intent(
														ExamActivity.this,
														UnlockProcessActivity.class);
												intent.putExtra("totalTime",
														totalTime);
												intent.putExtra("Array",
														ansArray);
												intent.putExtra("TimeArray",
														timeArray);
												intent.putExtra("isExam", true);
												// onActivityResult branches on the result code, not
												// on this request code.
												startActivityForResult(intent,
														123);
											}

										}

									}
								});

							}
						}
					};
					nextQuestionThread.start();
				}
			}

		};
		ImageView_first.setOnClickListener(typeClickListener);
		// These tags are replaced with picture indices by the setUpQuestion call below, before any
		// tap can arrive.
		ImageView_first.setTag(1);
		ImageView_second.setOnClickListener(typeClickListener);
		ImageView_second.setTag(2);
		ImageView_third.setOnClickListener(typeClickListener);
		ImageView_third.setTag(3);

		setUpQuestion();

		popupRel = (RelativeLayout) findViewById(R.id.custom_dialog);
		popupRel.setVisibility(View.GONE); 
		TextView text = (TextView) findViewById(R.id.text);
		text.setText("Do you want to exit from exam?");
		LinearLayout dialogButton = (LinearLayout) findViewById(R.id.lay_done);
		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupRel.setVisibility(View.GONE);
				// Closes the exam and then shows the ad if one has loaded; otherwise it only
				// closes.
				if (interstitialAd != null) {
					if (interstitialAd.isLoaded()) {
						finish();
						showInterstitial();
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
		});
		LinearLayout dialogButtonCancel = (LinearLayout) findViewById(R.id.lay_skip);
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupRel.setVisibility(View.GONE);
				// Restarts the counter without resetting time, so the current question's count
				// carries on.
				handler.postDelayed(r, 0);
			}
		});
	}

	/**
	 * Prepares the question at pos: shows a loaded ad, restarts the counter from zero, clears the
	 * marks and the word, picks three distinct pictures with the match in a random slot, and shows
	 * the letter.
	 */
	public void setUpQuestion() {
		showInterstitial();
		time = 0;
		handler.removeCallbacks(r);
		updateSeekProgress();

		isClick = false;
		right_first.setVisibility(View.INVISIBLE);
		right_second.setVisibility(View.INVISIBLE);
		right_third.setVisibility(View.INVISIBLE);

		// LinkedHashSet keeps insertion order and drops duplicates, so pos stays first and the
		// loop retries until three distinct indices are held.
		Set<Integer> generated = new LinkedHashSet<Integer>();
		generated.add(pos);
		while (generated.size() < 3) {
			Integer next = rng.nextInt(picArray.length);
			generated.add(next);
		}
		Log.v("generated", "" + generated);
		int ansnumber = rng.nextInt(3);
		Object[] array = generated.toArray();
		first = (Integer) array[0];
		second = (Integer) array[1];
		third = (Integer) array[2];

		// Move the correct answer (always first in the set) to a random slot
		if (ansnumber == 1) {
			// For example, pos 4, set {4, 17, 9} and ansnumber 2 give first 9, second 17, third 4;
			// ansnumber 0 leaves the match in the first slot.
			first = second;
			second = pos;
		} else if (ansnumber == 2) {
			first = third;
			third = pos;
		}

		ImageView_first.setImageResource(picArray[first]);
		ImageView_first.setTag(first);

		ImageView_second.setImageResource(picArray[second]);
		ImageView_second.setTag(second);

		ImageView_third.setImageResource(picArray[third]);
		ImageView_third.setTag(third);
		textview_ques.setText("");
		imageview_ques.setImageResource(originalArray[pos]);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Code 123 goes to ResultActivity with the gathered data; code 122 advances to the next
		// letter only when a purchase exists.
		if (resultCode == 123) {
			Intent intent = new Intent(ExamActivity.this, ResultActivity.class);
			intent.putExtra("totalTime", totalTime);
			intent.putExtra("Array", ansArray);
			intent.putExtra("TimeArray", timeArray);
			ExamActivity.this.finish();
			startActivity(intent);
		} else if (resultCode == 122) {
			if (Baby.isPurchase) {
				pos++;
				setUpQuestion();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session runs from onStart to onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	

	public void loadInterstitial() {

		// Called only from onCreate, right after interstitialAd is created.
		interstitialAd.loadAd(new AdRequest.Builder().build());

	}

	public void showInterstitial() {

		// Does nothing when there is no ad object or the ad has not finished loading.
		if (interstitialAd != null) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}

	}

}
