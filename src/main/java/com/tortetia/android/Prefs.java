/*
 * Reads and writes string values in a single private SharedPreferences file for the given Context.
 */
package com.tortetia.android;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	private static String prefsName = "Smart";
	public static void putValue(Context c, String key, String val) {
		SharedPreferences.Editor editor = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putString(key, val);
		// apply updates memory at once and writes to disk in the background.
		editor.apply();
	}

	public static String getValue(Context c, String key, String defValue) {
		return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
