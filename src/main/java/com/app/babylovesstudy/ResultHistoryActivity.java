/*
 * Reads all result rows through fetchBabyData while the database is open for reading, gives them
 * to a ListAdapter on the history list, then closes the database.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Lists every saved result, best marks first.
 */
public class ResultHistoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_history);

		DatabaseHelper db = new DatabaseHelper(this);
		db.openDataBaseForRead();
		ListView listView = (ListView) findViewById(R.id.listView_history);
		listView.setAdapter(new ListAdapter(this, db.fetchBabyData()));
		db.close();
	}
}
