/*
 * Each question goes through setUpQuestion, which fills the three slots and tags each with the
 * index of the picture it shows; one listener on all slots compares that tag with pos. The verdict
 * is spoken only when Config1.mTts exists. A right answer shows the letter's name and queues
 * nextLetter on the main-thread handler, which advances pos and sets up the next question.
 * onDestroy drops that queued step before releasing the sound.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Untimed practice of the exam's question: the letters in order, A to Z and round again. A wrong
 * picture lets the child try again; the right one moves on after about a second.
 */
public class PractiseActivity extends Activity {

	int pos = 0;
	Random rng = new Random();
	ImageView imageview_ques;
	TextView textview_ques;
	ImageView[] choices;

	private final Handler handler = new Handler();

	private final Runnable nextLetter = new Runnable() {
		public void run() {
			// Wraps round: with 26 pictures, 25 becomes 0, so after Z comes A.
			pos = (pos + 1) % ExamActivity.picArray.length;
			setUpQuestion();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practise);

		imageview_ques = (ImageView) findViewById(R.id.imageview_alpha);
		textview_ques = (TextView) findViewById(R.id.textView1);
		choices = new ImageView[] { (ImageView) findViewById(R.id.ImageView_first),
				(ImageView) findViewById(R.id.ImageView_second), (ImageView) findViewById(R.id.ImageView_third) };

		View.OnClickListener answerClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean right = pos == (Integer) v.getTag();
				if (Config1.mTts != null)
					Config1.mTts.speak(right ? "Right Answer" : "Wrong Answer", TextToSpeech.QUEUE_FLUSH, null);
				if (right) {
					textview_ques.setText(ExamActivity.nameArray[pos]);
					// Clearing first means several right taps within the second queue one advance,
					// not one each.
					handler.removeCallbacks(nextLetter);
					handler.postDelayed(nextLetter, 1000);
				}
			}
		};
		for (ImageView choice : choices)
			choice.setOnClickListener(answerClickListener);

		setUpQuestion();
	}

	/** Shows the letter of pos and, in random slots, its picture and two other distinct ones. */
	void setUpQuestion() {
		List<Integer> slots = new ArrayList<Integer>();
		slots.add(pos);
		// Needs at least three pictures, or no third distinct index exists and this loop never
		// ends.
		while (slots.size() < choices.length) {
			int other = rng.nextInt(ExamActivity.picArray.length);
			if (!slots.contains(other))
				slots.add(other);
		}
		Collections.shuffle(slots, rng);
		for (int i = 0; i < choices.length; i++) {
			choices[i].setImageResource(ExamActivity.picArray[slots.get(i)]);
			choices[i].setTag(slots.get(i));
		}
		textview_ques.setText("");
		imageview_ques.setImageResource(ExamActivity.originalArray[pos]);
		SoundPlay.playSound(this, pos);
	}

	@Override
	protected void onDestroy() {
		// Stops a queued step from setting up a question after the activity is gone.
		handler.removeCallbacks(nextLetter);
		SoundPlay.releaseMediaPlayer();
		super.onDestroy();
	}
}
