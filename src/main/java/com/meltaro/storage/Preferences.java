/*
 * Wraps one private SharedPreferences file whose name is derived from the app name. Every
 * constructor opens that same file, so all instances read and write the same string values. Reads
 * fall back to a caller-given default, and writes are committed at once.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

/**
 * Wrapper Class for Android's Private Preferences
 */
public class Preferences {
	//Name of the private preferences file for this app
	public static final String PREFS_PRIVATE = Constants.APP_NAME + "_PREFS_PRIVATE";
	
	/**
	 * Set only by the Activity and PreferenceActivity constructors; the Context constructor sets
	 * context instead.
	 */
	private Activity activity = null;
	private Context context = null;
	
	private SharedPreferences prefsPrivate;
	
	public Preferences(Activity act) {
		activity = act;
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(Context act) {
		context = act;
		prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(PreferenceActivity act) {
		activity = act;
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public String getValue(String sKey, String sDefVal) {
		// Returns sDefVal when the key has never been stored.
		return prefsPrivate.getString(sKey, sDefVal);
	}
	
	public void putValue(String sKey, String sValue) {
		SharedPreferences.Editor edtPrivate = prefsPrivate.edit();
		edtPrivate.putString(sKey, sValue);
		// commit() writes synchronously on the calling thread before returning.
		edtPrivate.commit();
	}
}
