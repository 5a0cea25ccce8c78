/*
 * Builds and immediately shows a non-cancelable "close application?" confirmation. Yes ends the
 * process with System.exit(0); No calls cancelClickListener(), which does nothing unless a
 * subclass overrides it.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitAlert extends AlertDialog.Builder {
	
	public ExitAlert(Context context) {
		super(context);
		
		this.setTitle("Sai Baba Wallpaper");
		this.setMessage("Confirm to close application?");
		this.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Stops the whole process, not just the current activity.
						System.exit(0);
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
	
	public void okClickListener() {}
	
	public void okClickListener(int which) {}
	
	public void cancelClickListener() {}
	
}
