/*
 * Checks that a value stored through one Preferences instance is read back through another built
 * on the application context. It also checks that a missing key returns the given default, and
 * that the value lands in the private shared preferences file.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void valuesAreKeptInPrivatePreferences() {
		Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		new Preferences(activity).putValue("wallpaper", "7");

		Preferences prefs = new Preferences(activity.getApplicationContext());
		assertEquals("7", prefs.getValue("wallpaper", "0"));
		assertEquals("0", prefs.getValue("missing", "0"));
		assertEquals("7", activity.getSharedPreferences(Preferences.PREFS_PRIVATE, Activity.MODE_PRIVATE)
				.getString("wallpaper", null));
	}
}
