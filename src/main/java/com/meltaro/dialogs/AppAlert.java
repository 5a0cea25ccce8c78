/*
 * Builds and immediately shows an alert dialog from whichever constructor is called, so creating
 * an AppAlert both configures and displays it. Each constructor picks a layout: a single OK
 * message, an optional numeric input box, a Yes/No confirmation, or a tappable item list. Button
 * and list clicks are routed to the empty hook methods at the bottom, which do nothing unless a
 * subclass overrides them. The input field is the only state shared between a constructor and its
 * listener.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.config.Constants;

public class AppAlert extends AlertDialog.Builder {
	public static final String APP_NAME 				= Constants.APP_NAME;
	public static final String TYPE_INPUT_NUMBER		= "Numeric";
	
	/**
	 * Non-null only when the numeric-input constructor created a field; the OK listener checks it
	 * to choose between the String and no-argument hooks.
	 */
	EditText input = null;
	
	public AppAlert(Context context, String msg) {
		super(context);
		
		this.setTitle(APP_NAME);
		this.setMessage(msg);
		this.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						okClickListener();
					}
				});
		// Back press and outside touches cannot dismiss it, so OK is the only way out and
		// okClickListener() always runs.
		this.setCancelable(false);
		// show() creates the dialog from the settings made so far, so builder setters called after
		// construction do not change what is on screen.
		this.show();
	}
	
	public AppAlert(Context context, String msg, String sType) {
		super(context);
		
		this.setTitle(APP_NAME);
		this.setMessage(msg);
		
		// sType must not be null; any value other than TYPE_INPUT_NUMBER gives a plain message
		// dialog whose OK calls the no-argument hook.
		if (sType.equals(TYPE_INPUT_NUMBER)) {
			input = new EditText(context);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Caps entry at 5 characters, so the largest number that fits is 99999.
			setEditTextMaxLength(input, 5);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout linearLayout = new LinearLayout(context);
			// Padding values are raw pixels, not density-independent units.
			linearLayout.setPadding(20, 0, 20, 0);
			
			input.setLayoutParams(params);
			linearLayout.addView(input);
			this.setView(linearLayout);
		}
		
		this.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (input != null) {
							String value = input.getText().toString();
							okClickListener(value);
						} else
							okClickListener();
					}
				});
		// Here the dialog can be dismissed without pressing OK, and no cancel listener is set, so
		// no hook runs in that case.
		this.setCancelable(true);
		this.show();
	}
	
	public AppAlert(Context context, String appName, String msg, boolean isConfirm) {
		super(context);
		
		// Title joins the app name and the given name, e.g. "Sai Baba Wallpaper : Gallery" when
		// appName is "Gallery".
		this.setTitle(APP_NAME + " : " + appName);
		this.setMessage(msg);
		this.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						okClickListener();
					}
				});
		this.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cancelClickListener();
					}
				});
		this.setCancelable(false);
		this.show();
	}
	
	public AppAlert(Context context, String msg, boolean isConfirm) {
		super(context);
		
		this.setTitle(APP_NAME);
		this.setMessage(msg);
		this.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						okClickListener();
					}
				});
		this.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cancelClickListener();
					}
				});
		this.setCancelable(false);
		this.show();
	}
	
	public AppAlert(Context context, String appName, String[] items) {
		super(context);
		
		this.setTitle(appName);
		// which is the zero-based index into items of the tapped entry, passed straight to the int
		// hook.
		this.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener(which);
			}
		});
		// Dismissing the list without choosing an entry reports through cancelClickListener, the
		// same hook the Yes/No dialogs use for No.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				cancelClickListener();
			}
		});
		this.setCancelable(true);
		this.show();
	}
	
	public void setEditTextMaxLength(EditText editText, int length) {
		  // Replaces every filter already on the field with this single length filter.
		  editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(length) });
	}
	
	public void okClickListener() {}
	
	public void okClickListener(int which) {}
	
	public void okClickListener(String sValue) {}
	
	public void cancelClickListener() {}
	
}
