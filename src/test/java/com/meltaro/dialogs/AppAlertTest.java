/*
 * Robolectric tests for each dialog form the alert constructors build: message-only, number input,
 * confirm and choice list. Each test subclasses the alert anonymously and overrides the listener
 * it expects. Every call is recorded into a shared list, so the order and arguments of callbacks
 * can be asserted as one string. Buttons are clicked through the real dialog, and the main looper
 * is idled so the handlers run before the checks.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {
	private Activity activity;
	/**
	 * JUnit builds a new instance for each test method, so the list starts empty every time. Its
	 * toString gives forms such as [ok] or [yes, no].
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private EditText inputOf(AlertDialog dialog) {
		// Assumes the input dialog's view is a LinearLayout whose first child is the text field.
		return (EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
	}

	@Test
	public void messageAlertOkCallsOkClickListener() {
		new AppAlert(activity, "Saved") {
			public void okClickListener() {
				calls.add("ok");
			}
		};
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Constants.APP_NAME, shadowOf(dialog).getTitle());
		assertEquals("Saved", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());

		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[ok]", calls.toString());
		assertFalse(dialog.isShowing());
	}

	private AlertDialog showNumberInput() {
		new AppAlert(activity, "How many?", AppAlert.TYPE_INPUT_NUMBER) {
			public void okClickListener(String sValue) {
				calls.add("value:" + sValue);
			}
		};
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void numberInputPassesAtMostFiveDigits() {
		AlertDialog dialog = showNumberInput();
		// Seven digits are typed, and the test expects only the first five, 12345, to reach the
		// listener.
		inputOf(dialog).setText("1234567");
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		// A second dialog confirmed untouched yields an empty string rather than null, recorded as
		// value: with nothing after it.
		click(showNumberInput(), DialogInterface.BUTTON_POSITIVE);

		assertEquals("[value:12345, value:]", calls.toString());
	}

	@Test
	public void otherInputTypeGivesMessageOnlyAlert() {
		// A type other than the number type gets no input view. OK then goes to the no-argument
		// listener, not the string one.
		new AppAlert(activity, "Note", "Text") {
			public void okClickListener() {
				calls.add("ok");
			}

			public void okClickListener(String sValue) {
				calls.add("value:" + sValue);
			}
		};
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNull(shadowOf(dialog).getView());

		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[ok]", calls.toString());
	}

	@Test
	public void confirmYesAndNoCallTheirListeners() {
		new AppAlert(activity, "Delete?", true) {
			public void okClickListener() {
				calls.add("yes");
			}
		};
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Constants.APP_NAME, shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		new AppAlert(activity, "Gallery", "Delete?", true) {
			public void cancelClickListener() {
				calls.add("no");
			}
		};
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With a subtitle, the title becomes the app name, then space-colon-space, then the
		// subtitle.
		assertEquals(Constants.APP_NAME + " : Gallery", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);

		assertEquals("[yes, no]", calls.toString());
	}

	@Test
	public void choiceListPassesIndexAndCancels() {
		new AppAlert(activity, "Pick", new String[] { "Red", "Green", "Blue" }) {
			public void okClickListener(int which) {
				calls.add("item:" + which);
			}
		};
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pick", shadowOf(dialog).getTitle());
		// Clicking the third item passes index 2 to the int listener.
		shadowOf(dialog).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();

		new AppAlert(activity, "Pick", new String[] { "Red" }) {
			public void cancelClickListener() {
				calls.add("cancel");
			}
		};
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Unlike the other forms, the choice list is cancelable, and cancelling goes to
		// cancelClickListener.
		assertTrue(shadowOf(dialog).isCancelable());
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[item:2, cancel]", calls.toString());
	}
}
