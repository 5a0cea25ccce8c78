/*
 * Robolectric tests of the storage helper against the application context. They cover inserts,
 * counts and queries on the favourites table, and persistence across connections. They also cover
 * recreation of a dropped table on the next create, and how failing SQL is reported. Each test
 * gets a connection through create-then-open and closes it at the end.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {
	private static final String FAVORITES = "'" + DBConnection.TABLE_FAVORITES + "'";
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Calls createDataBase before open, as the activity does at launch, so every reopen in these
	 * tests also runs creation again.
	 */
	private DBConnection openDatabase() throws IOException {
		DBConnection db = new DBConnection(context);
		db.createDataBase();
		db.open();
		return db;
	}

	@Test
	public void rowsAreCountedReadAndKeptAcrossConnections() throws IOException {
		DBConnection db = openDatabase();
		assertTrue(db.isTableExists(FAVORITES, false));
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('a')"));
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('b')"));
		// Counting with a where clause matches only 'b', giving 1 of the 2 rows.
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = 'b'"));

		Cursor cursor = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
		assertTrue(cursor.moveToNext());
		assertEquals("a", cursor.getString(0));
		cursor.close();
		db.close();

		db = openDatabase();
		// A second connection still sees both rows, so creating again does not wipe existing data.
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		db.close();
	}

	@Test
	public void reopeningAddsMissingTable() throws IOException {
		DBConnection db = openDatabase();
		assertTrue(db.executeUpdate("drop table tblFavorites"));
		assertFalse(db.isTableExists(FAVORITES, false));
		db.close();

		db = openDatabase();
		assertTrue(db.isTableExists(FAVORITES, false));
		db.close();
	}

	@Test
	public void failingSqlReportsError() throws IOException {
		DBConnection db = openDatabase();
		assertFalse(db.executeUpdate("insert into noSuchTable values (1)"));
		// Failures come back as return values, not exceptions: false, -1 and null, with the
		// message kept in errorMsg.
		assertTrue(db.errorMsg.contains("noSuchTable"));
		assertEquals(-1, db.countRecords("noSuchTable"));
		assertNull(db.executeQuery("select * from noSuchTable"));
		assertTrue(db.errorMsg.length() > 0);
		db.close();
	}
}
