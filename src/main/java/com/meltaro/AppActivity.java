/*
 * Creates the database once at launch through a short-lived connection, and answers back presses
 * with a confirmation dialog rather than the default finish.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The app's launcher activity. It creates the database and asks before closing the app.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DBConnection dbConnection = new DBConnection(this);
		// A creation failure is only printed, and the connection is closed either way.
		try {
			dbConnection.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbConnection.close();
	}

	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}
}
