/*
 * Runs the exam as a child would, from Home through answers to the unlock screen, then on to
 * either the result and history or the purchase. Answers are chosen by comparing each slot's tag
 * with exam.pos, and waitASecond lets the exam move to its next letter after each. Each test
 * starts from a database copied as the splash screen does. The base class makes purchases fail
 * unless a test turns them on.
 */
package com.app.babylovesstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.app.babylovesstudy.inappbillingv3.ui.PurchasePassportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class ExamActivityTest extends AppTest {
	/**
	 * Tick or cross marks, in the same order as SLOTS, so index i marks slot i.
	 */
	private static final int[] MARKS = { R.id.right_first, R.id.right_second, R.id.right_third };

	@Before
	public void copyDatabaseAsTheSplashDoes() throws Exception {
		new DatabaseHelper(app).createDataBase();
	}

	/** Taps the right or a wrong picture and returns the mark shown on it. */
	private ImageView answer(ExamActivity exam, boolean right) {
		for (int i = 0; i < 3; i++) {
			View slot = exam.findViewById(SLOTS[i]);
			// The tag holds the picture's index; wanting a wrong answer picks the first slot whose
			// tag differs from pos.
			if (((Integer) slot.getTag() == exam.pos) == right) {
				slot.performClick();
				return (ImageView) exam.findViewById(MARKS[i]);
			}
		}
		throw new AssertionError("no such picture");
	}

	private Object interstitial(ExamActivity exam) throws Exception {
		// interstitialAd is private, so reflection reads it; null means no ad was set up.
		java.lang.reflect.Field ad = ExamActivity.class.getDeclaredField("interstitialAd");
		ad.setAccessible(true);
		return ad.get(exam);
	}

	/** An unpaid exam of four answers, the second one wrong, up to the unlock screen it opens. */
	private UnlockProcessActivity unlockScreen(ExamActivity exam) throws Exception {
		for (boolean right : new boolean[] { true, false, true, true }) {
			answer(exam, right);
			waitASecond();
		}
		// The unlock screen is the last activity the exam started.
		return follow(exam);
	}

	private ArrayList<String> historyRows() {
		ListView list = (ListView) Robolectric.buildActivity(ResultHistoryActivity.class).setup().get().findViewById(R.id.listView_history);
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row for each index.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.textView_name)).getText() + " " + ((TextView) row.findViewById(R.id.textView_marks)).getText()
					+ " " + ((TextView) row.findViewById(R.id.textView_time)).getText());
		}
		return rows;
	}

	@Test
	public void unpaidExamEndsInItsResultWhichTheHistoryKeeps() throws Exception {
		ExamActivity exam = fromHome(R.id.textView_exam);
		assertNotNull(interstitial(exam));
		assertEquals(R.drawable.a, shown(exam.imageview_ques));
		assertEquals("1 sec", exam.button_time.getText().toString());
		// The timer showed 1 sec; two more seconds of main-looper time bring it to 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("3 sec", exam.button_time.getText().toString());

		ImageView mark = answer(exam, true);
		assertEquals(R.drawable.tick, shown(mark));
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals("Right Answer", spoken());
		// A right answer shows the name of the letter, APPLE for A.
		assertEquals("APPLE", exam.textview_ques.getText().toString());
		waitASecond();
		assertEquals(R.drawable.b, shown(exam.imageview_ques));
		mark = answer(exam, false);
		assertEquals(R.drawable.cross, shown(mark));
		assertEquals("Wrong Answer", spoken());
		waitASecond();
		answer(exam, true);
		waitASecond();
		answer(exam, true);
		waitASecond();

		// The exam starts the unlock screen for a result, carrying the answers so far.
		Intent toUnlock = shadowOf(exam).getNextStartedActivityForResult().intent;
		assertTrue(toUnlock.getBooleanExtra("isExam", false));
		// Array lists the indices answered right; index 1, B, was the wrong one.
		assertEquals(Arrays.asList("0", "2", "3"), toUnlock.getStringArrayListExtra("Array"));
		assertEquals(4, toUnlock.getStringArrayListExtra("TimeArray").size());
		UnlockProcessActivity unlock = Robolectric.buildActivity(UnlockProcessActivity.class, toUnlock).setup().get();
		unlock.findViewById(R.id.but_result).performClick();
		// VIEW RESULT answers 123, and feeding that to the exam makes it open the result screen.
		assertEquals(123, shadowOf(unlock).getResultCode());
		shadowOf(exam).receiveResult(toUnlock, 123, null);

		ResultActivity result = follow(exam);
		int totalTime = toUnlock.getIntExtra("totalTime", -1);
		// Three seconds on A before the first tap, then one waited second for each of the other
		// three: 6.
		assertEquals(3 + 1 + 1 + 1, totalTime);
		assertEquals("Baby", ((TextView) result.findViewById(R.id.textView_name)).getText().toString());
		assertEquals("3/4", ((TextView) result.findViewById(R.id.textView_marks)).getText().toString());
		assertEquals("6 sec", ((TextView) result.findViewById(R.id.textView_time)).getText().toString());
		// The saved row is the only one in history.
		assertEquals(Arrays.asList("Baby 3/4 6 sec"), historyRows());
	}

	@Test
	public void historyListsBestMarksFirstAndTiesByTheFasterTime() {
		// Each entry is the time, then the letters answered right; every exam asked four.
		String[][] results = { { "30", "1" }, { "40", "1", "2" }, { "20", "1", "2" } };
		for (String[] result : results) {
			Intent intent = new Intent(app, ResultActivity.class).putExtra("totalTime", Integer.parseInt(result[0]))
					.putExtra("Array", new ArrayList<String>(Arrays.asList(result).subList(1, result.length)))
					.putExtra("TimeArray", new ArrayList<String>(Arrays.asList("1", "1", "1", "1")));
			Robolectric.buildActivity(ResultActivity.class, intent).setup();
		}
		// More marks come first, and within equal marks the shorter time: 20 before 40, both above
		// the single mark.
		assertEquals(Arrays.asList("Baby 2/4 20 sec", "Baby 2/4 40 sec", "Baby 1/4 30 sec"), historyRows());
	}

	@Test
	public void aBadRowIsRefusedAndNothingKept() {
		DatabaseHelper db = new DatabaseHelper(app);
		db.openDataBaseForWrite();
		ContentValues row = new ContentValues();
		row.put("name", "Baby");
		// The test expects a row with a grade value to be refused, so insertData returns false and
		// stores nothing.
		row.put("grade", 3);
		assertFalse(db.insertData("BabyRec", row));
		assertTrue(db.fetchBabyData().isEmpty());
		db.close();
	}

	@Test
	public void paidExamShowsNoAdsAndGoesOnPastTheFreeQuestions() throws Exception {
		// The paid flag is written before Home and the exam are built, so they start as the paid
		// version.
		app.getSharedPreferences("PaidSetting", 0).edit().putBoolean("PaidVersion", true).commit();
		ExamActivity exam = fromHome(R.id.textView_exam);
		assertNull(interstitial(exam));
		for (int i = 0; i < 4; i++) {
			answer(exam, true);
			waitASecond();
		}
		// Four right answers move on to E, and no unlock screen is started.
		assertEquals(R.drawable.e, shown(exam.imageview_ques));
		assertNull(shadowOf(exam).getNextStartedActivity());
	}

	@Test
	public void refusedPurchaseKeepsTheExamWhereItWas() throws Exception {
		ExamActivity exam = fromHome(R.id.textView_exam);
		UnlockProcessActivity unlock = unlockScreen(exam);
		Activity purchase = buy(unlock);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
		assertEquals("Failed to purchase full version. Please try again.", ShadowToast.getTextOfLatestToast());
		assertFalse(unlock.isFinishing());
		assertFalse(Baby.isPurchase);
		// The exam waits on D, the fourth letter, with the unlock screen still open.
		assertEquals(R.drawable.d, shown(exam.imageview_ques));
	}

	@Test
	public void paidPurchaseUnlocksTheRestOfTheExam() throws Exception {
		ExamActivity exam = fromHome(R.id.textView_exam);
		UnlockProcessActivity unlock = unlockScreen(exam);
		// Turned on before buying, so the purchase screen answers RESULT_OK.
		InAppBillingService.setPurchasesSucceed(true);
		buy(unlock);
		assertEquals("Purchased", ShadowToast.getTextOfLatestToast());
		assertTrue(app.getSharedPreferences("PaidSetting", 0).getBoolean("PaidVersion", false));
		assertTrue(Baby.isPurchase);
		assertEquals(122, shadowOf(unlock).getResultCode());
		assertTrue(unlock.isFinishing());
		// 122 from the unlock screen lets the exam go on to E.
		shadowOf(exam).receiveResult(unlock.getIntent(), 122, null);
		assertEquals(R.drawable.e, shown(exam.imageview_ques));
	}

	/** Taps Full Version, runs the purchase screen it opens and hands its answer back. */
	private Activity buy(UnlockProcessActivity unlock) throws Exception {
		assertEquals("VIEW RESULT", ((Button) unlock.findViewById(R.id.but_result)).getText().toString());
		unlock.findViewById(R.id.but_full).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(unlock).getNextStartedActivityForResult();
		// 2012 is Navigator.REQUEST_PASSPORT_PURCHASE.
		assertEquals(2012, started.requestCode);
		assertEquals(PurchasePassportActivity.class.getName(), started.intent.getComponent().getClassName());
		Activity purchase = Robolectric.buildActivity(PurchasePassportActivity.class, started.intent).setup().get();
		// The purchase screen finishes within onCreate, having set its result.
		assertTrue(purchase.isFinishing());
		// Results are not passed between separately built activities here, so the purchase's code
		// is handed back by hand.
		shadowOf(unlock).receiveResult(started.intent, shadowOf(purchase).getResultCode(), null);
		return purchase;
	}
}
