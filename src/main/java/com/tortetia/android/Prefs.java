package com.tortetia.android;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	private static String prefsName = "Smart";
	/**
	 * All values share the private file "Smart". apply updates memory at once and writes to disk
	 * later.
	 */
	public static void putValue(Context c, String key, String val) {
		SharedPreferences.Editor mEditor = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		mEditor.putString(key, val);
		mEditor.apply();
	}

	public static String getValue(Context c, String key, String val) {
		SharedPreferences mPre = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String a = mPre.getString(key, val);
		return a;
	}
}
