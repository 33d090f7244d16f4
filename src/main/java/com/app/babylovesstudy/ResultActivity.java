/*
 * Shows the child's name, the marks as right answers over questions asked, and the total seconds.
 * It then writes them with the date as one row, opening the database for write only around that
 * insert.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the exam's result from the extras ExamActivity sends and keeps it as one BabyRec row.
 */
public class ResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		int totalTime = getIntent().getIntExtra("totalTime", 0);
		// Array holds the letters answered right, TimeArray one entry per question asked.
		ArrayList<String> ansArray = getIntent().getStringArrayListExtra("Array");
		ArrayList<String> timeArray = getIntent().getStringArrayListExtra("TimeArray");
		// Falls back to Baby when no name was ever saved.
		String name = getSharedPreferences("Setting", MODE_PRIVATE).getString("Name", "Baby");

		((TextView) findViewById(R.id.textView_name)).setText(name);
		((TextView) findViewById(R.id.textView_marks)).setText(ansArray.size() + "/" + timeArray.size());
		((TextView) findViewById(R.id.textView_time)).setText(totalTime + " sec");

		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("totaltime", totalTime);
		cv.put("marks", ansArray.size());
		// Locale.US keeps the digits ASCII whatever the device language.
		cv.put("date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
		// totalChar is the number of questions asked: three right of four gives marks 3 and
		// totalChar 4.
		cv.put("totalChar", timeArray.size());

		DatabaseHelper db = new DatabaseHelper(this);
		db.openDataBaseForWrite();
		db.insertData("BabyRec", cv);
		db.close();
	}
}
