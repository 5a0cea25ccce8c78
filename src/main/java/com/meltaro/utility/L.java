/*
 * Writes debug messages to the Android log under the app name tag, only while the debug flag is
 * on.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Debug logger, silent unless {@link Constants#DEBUG} is set.
 */
public class L {
	private final static String TAG = Constants.APP_NAME;

	public static void debug(String sMsg) {
		if (Constants.DEBUG)
			Log.d(TAG, sMsg);
	}
}
