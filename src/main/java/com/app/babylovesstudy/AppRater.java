/*
 * Shows a rating dialog on every call to app_launched, which reads no preference itself. One
 * editor, made before the dialog, is shared by both listeners that set dontshowagain. Its commit
 * writes synchronously, so the flag is stored before the market page opens. Remind me later has no
 * listener and only closes the dialog.
 */
package com.app.babylovesstudy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app. Rate and No thanks both stop the prompt for good through the
 * apprater preferences that HomeActivity reads.
 */
public class AppRater {

	public static void app_launched(final Context mContext) {
		final SharedPreferences.Editor editor = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
		String appName = mContext.getString(R.string.app_name);

		new AlertDialog.Builder(mContext)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate " + appName, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
						// The market link carries the package name, for example
						// details?id=com.app.babylovesstudy as the Home test expects.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + mContext.getPackageName())));
					}
				})
				.setNeutralButton("Remind me later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
					}
				})
				.show();
	}
}
