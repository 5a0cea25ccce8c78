/*
 * Robolectric tests that launch the activity and check its two behaviours. After setup, the
 * database file and the favourites table exist. Back shows a non-cancelable close prompt, and its
 * negative button keeps the activity running and reaches the overridable cancel listener.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.meltaro.config.Constants;
import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void launchCreatesDatabaseWithFavoritesTable() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		assertTrue(activity.getDatabasePath(Constants.APP_NAME).exists());
		DBConnection db = new DBConnection(activity);
		db.open();
		// The table name is wrapped in single quotes here, the same way the storage tests pass it.
		assertTrue(db.isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", false));
		db.close();
	}

	@Test
	public void backAsksToCloseAndNoKeepsTheAppRunning() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(Constants.APP_NAME, shadowOf(dialog).getTitle());
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		clickNo(dialog);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// A one-element array lets the anonymous subclass record the callback, since captured
		// locals must be effectively final.
		final boolean[] cancelled = { false };
		new ExitAlert(activity) {
			public void cancelClickListener() {
				cancelled[0] = true;
			}
		};
		clickNo(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(cancelled[0]);
	}

	private void clickNo(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the posted click handling before the assertions read the
		// dialog state.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
