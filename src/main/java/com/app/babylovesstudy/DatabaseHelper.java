/*
 * Copies a SQLite file bundled in the app assets into the app's databases directory, then reads
 * and writes it through a connection it opens itself by path. Callers run createDataBase or
 * resetDataBase first, then one of the open methods, and only then the query and insert methods,
 * all of which use myDataBase and fail if it was never opened. onCreate and onUpgrade are empty,
 * so the schema and starting rows come only from the asset file.
 */
package com.app.babylovesstudy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Static and shared by all instances; the constructor replaces it with the parent of
	 * getDatabasePath, so every later path is built from that directory.
	 */
	private static String DB_PATH = "/data/data/com.app.babylovesstudy/databases/";
	private static String DB_NAME = "Baby.sqlite";
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	private static final int DATABASE_VERSION = 1;

	/**
	 * Opening and closing a writable database first makes the helper create the databases
	 * directory and file, so the copy has a place to write; the asset then overwrites that file.
	 * An IOException is logged and reported as false instead of being thrown.
	 */
	public Boolean resetDataBase() throws IOException {
		Boolean success = true;
		this.getWritableDatabase().close();
		try {
			copyDataBase();

		} catch (IOException e) {
			success = false;
			e.printStackTrace();
			Log.v("error", e.getMessage());
		}
		return success;

	}

	public DatabaseHelper(Context context) {

		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Copies only when no file exists yet, so rows already written are kept; a failed copy is
	 * turned into an Error.
	 */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {

			this.getWritableDatabase().close();
			try {
				copyDataBase();
			} catch (IOException e) {
				e.printStackTrace();
				throw new Error("Error copying database");
			}
		}

	}

	private boolean checkDataBase() {

		String myPath = DB_PATH + DB_NAME;

		File dbFile = myContext.getDatabasePath(myPath);

		return dbFile.exists();
	}

	/**
	 * True only after one of the open methods has run and the connection has not been closed
	 * since.
	 */
	boolean checkForOpen() {
		if ((myDataBase != null) && myDataBase.isOpen())
			return true;
		return false;
	}

	/**
	 * Streams the asset in 1 KB chunks over any existing file; the inner finally closes the
	 * output, and the outer finally closes the input even if creating the output fails.
	 */
	private void copyDataBase() throws IOException {

		InputStream myInput = myContext.getAssets().open(DB_NAME);
		try {

			String outFileName = DB_PATH + DB_NAME;

			OutputStream myOutput = new FileOutputStream(outFileName);
			try {

				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

				myOutput.flush();
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}

	}

	/**
	 * Opens a separate connection straight from the file path, not the helper's own one; close
	 * shuts both.
	 */
	public void openDataBaseForRead() throws SQLException {

		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	public void openDataBaseForWrite() throws SQLException {

		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * count(*) always yields exactly one row, so moving to the first row and reading column 0 is
	 * enough.
	 */
	public int getCountfetchPlayerData() {
		Cursor mCount = myDataBase.rawQuery("select count(*) from Player", null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();
		return count;
	}

	/**
	 * Sorted by marks descending, ties broken by totaltime ascending; each row becomes a map keyed
	 * by column name with every value read as a string, and no rows gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> fetchBabyData() {
		String s = "Select name,totaltime,marks,date,bid,totalChar from BabyRec ORDER BY marks desc, totaltime ";
		Cursor mCursor = myDataBase.rawQuery(s, null);
		ArrayList<HashMap<String, String>> searchResult = new ArrayList<HashMap<String, String>>();
		if (mCursor != null) {

			while (mCursor.moveToNext()) {
				HashMap<String, String> itemHash = new HashMap<String, String>();

				itemHash.put("name", mCursor.getString(0));
				itemHash.put("totaltime", mCursor.getString(1));
				itemHash.put("marks", mCursor.getString(2));
				itemHash.put("date", mCursor.getString(3));
				itemHash.put("bid", mCursor.getString(4));
				itemHash.put("totalChar", mCursor.getString(5));

				searchResult.add(itemHash);
			}
			mCursor.close();
		}

		return searchResult;
	}

	
	public void deletePlayerData(String tableNm) {

		// The table name is joined into the statement as given, and the statement removes every
		// row of that table.
		String deleteSQL = "DELETE FROM " + tableNm;
		myDataBase.execSQL(deleteSQL);

	}
		
	/**
	 * Runs one statement in a transaction; on SQLException the stack trace is printed, the success
	 * mark is never set, and endTransaction rolls the change back.
	 */
	public void executeQuery(String sql)
	{
		try {
            myDataBase.beginTransaction();
            myDataBase.execSQL(sql);
            myDataBase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        finally{
            myDataBase.endTransaction();
        }
        
	}

	/**
	 * Returns true only when insertOrThrow completed; any exception is printed, yields false and
	 * leaves the transaction to roll back.
	 */
	public Boolean insertData(String tblName, ContentValues cv) {
		Boolean flag = false;
		try {
			myDataBase.beginTransaction();
			myDataBase.insertOrThrow(tblName, null, cv);
			myDataBase.setTransactionSuccessful();
			flag = true;
		} catch (SQLException e) {
			flag = false;
			e.printStackTrace();

		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		} finally {
			myDataBase.endTransaction();
		}
		return flag;

	}
}
