/*
 * Plays practice and checks each slot by the picture it shows against ExamActivity.picArray,
 * timing the one-second advance by stepping the main looper. A create listener collects every
 * MediaPlayer made during the test.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PractiseActivityTest extends AppTest {

	/** The slot whose picture is, or is not, the one of the letter shown. */
	private View choice(PractiseActivity practise, boolean right) {
		for (int id : SLOTS) {
			View slot = practise.findViewById(id);
			// Compares drawables, not tags, so it also checks that the slot shows the letter's own
			// picture.
			if ((shown(slot) == ExamActivity.picArray[practise.pos]) == right)
				return slot;
		}
		throw new AssertionError("no such picture");
	}

	@Test
	public void aWrongPictureTriesAgainAndTheRightOneMovesOn() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Set before the screen opens so the first letter's player is recorded too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		PractiseActivity practise = fromHome(R.id.textView_practice);
		View letter = practise.findViewById(R.id.imageview_alpha);
		assertEquals(R.drawable.a, shown(letter));
		assertTrue(SoundPlay.mediaPlayer.isPlaying());
		Set<Integer> pictures = new HashSet<Integer>();
		for (int id : SLOTS)
			pictures.add(shown(practise.findViewById(id)));
		// Three slots show three different pictures.
		assertEquals(3, pictures.size());

		choice(practise, false).performClick();
		assertEquals("Wrong Answer", spoken());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two seconds after a wrong tap the letter is still A: nothing was queued.
		assertEquals(R.drawable.a, shown(letter));

		choice(practise, true).performClick();
		assertEquals("Right Answer", spoken());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(R.drawable.a, shown(letter));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Still A at 500 ms and B at 1100 ms, bracketing the one-second delay.
		assertEquals(R.drawable.b, shown(letter));
		// Each letter's sound leaves no player but the one playing unreleased.
		for (MediaPlayer player : players)
			if (player != SoundPlay.mediaPlayer)
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void afterZComesAAgain() throws Exception {
		PractiseActivity practise = Robolectric.buildActivity(PractiseActivity.class).setup().get();
		// Jumps to the last letter, Z, and sets up its question again.
		practise.pos = 25;
		practise.setUpQuestion();
		choice(practise, true).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// pos wraps from 25 to 0, back to A.
		assertEquals(R.drawable.a, shown(practise.findViewById(R.id.imageview_alpha)));
	}
}
