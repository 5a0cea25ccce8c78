package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * Database Connection Class that extends SQLLiteOpenHelper
 * It will create, once you call {@link #createDataBase()}
 */
public class DBConnection extends SQLiteOpenHelper {
	private final static String TAG = DBConnection.class.getSimpleName();

	//Variables for Tables and its fields' names
	public static final String TABLE_FAVORITES = "tblFavorites";

	// The Android's default system path of your application database.
	private static String DB_PATH = "";

	/**
	 * The file name is the app name, spaces included.
	 */
	private static final String DB_NAME = Constants.APP_NAME;

	private SQLiteDatabase myDataBase;

	private AppActivity myContext;
	private Context context = null;

	/**
	 * Constructor Takes and keeps a reference of the passed context.
	 * 
	 * @param myContext
	 */
	public DBConnection(AppActivity myContext) {
		// Version 1 with empty onCreate and onUpgrade. Tables come from createDataBase instead, so
		// raising the version runs no migration.
		super(myContext, DB_NAME, null, 1);
		this.myContext = myContext;
		// DB_PATH is static, so the last instance constructed sets the path for all instances.
		this.DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Constructor Takes and keeps a reference of the passed context.
	 * 
	 * @param myContext
	 */
	public DBConnection(Context myContext) {
		super(myContext, DB_NAME, null, 1);
		this.context = myContext;
		this.DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database and its tables if it does not exist yet.
	 * */
	public void createDataBase() throws IOException {

		// If the file opens, missing tables are added there. The file is created only when opening
		// fails.
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// create the database file on storage
			getReadableDatabase();

			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				// Raised as an Error, so callers catching Exception or IOException will not see
				// it.
				throw new Error("Error creating database");
			}

		}

	}

	/**
	 * Check if the database already exists, creating missing tables if it does.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		boolean checkDB = false;

		try {
			String myPath = DB_PATH + DB_NAME;
			// A missing file throws SQLiteException, which leaves myDataBase null on a fresh
			// instance and makes this return false.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			if (!isAllTableAvailable()) {
				createTables();
			}
		} catch (SQLiteException e) {
			// database doesn't exist yet.
		} catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		// The handle is closed here, so open() must be called before running queries.
		if (myDataBase != null) {
			myDataBase.close();
			checkDB = true;
		}

		return checkDB;
	}
	
	private boolean isAllTableAvailable() {
		boolean bAvailable = true;
		// This is a quoted, comma-separated list for the IN clause. isTableExists expects a count
		// of exactly 1, so it suits one table name.
		String sTableName = "" +
				"'" + TABLE_FAVORITES + "'" +
				"";
		
		boolean bTableAvailable = isTableExists(sTableName, false);
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + bTableAvailable);
		if (!bTableAvailable) {
			bAvailable = false;
		}
		
		return bAvailable;
	}
	
	/**
	 * Check whether the specified table is available in the {@link #DB_NAME} DB
	 * @param sTableName
	 * @param bCheckIsOpen
	 * @return boolean (true/false)
	 */
	public boolean isTableExists(String sTableName, boolean bCheckIsOpen) {
		// With false, myDataBase must already be open.
		if (bCheckIsOpen) {
			if (myDataBase == null || !myDataBase.isOpen())
				myDataBase = this.getReadableDatabase();

			if (!myDataBase.isReadOnly()) {
				myDataBase.close();
				myDataBase = this.getReadableDatabase(); //re-open in readable mode
			}
		}
		
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTableName + ")";
		L.debug("sQry --> " + sQry);
		
		Cursor cursor = myDataBase.rawQuery(sQry, null);
		boolean bExists = false;
		if (cursor != null && cursor.moveToNext()) {
			int noOfRow = cursor.getInt(0);
			L.debug("count --> " + noOfRow);
			// True only for a count of exactly one.
			if (noOfRow == 1) {//exists
				bExists = true;
			}
		}
		if (cursor != null)
			cursor.close();
		
		return bExists;
	}

	public void createTables() {
		L.debug("Creating neccessary tables....");
		
		//Favorites table
		if (!executeUpdate(CREATE_TABLE_FAVORITES))
			throw new SQLException(errorMsg);
	}

	void createNewDataBase() {
		try {
			// create the database file on storage
			SQLiteDatabase db;
			if (myContext != null)
				db = myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			else
				db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			// The context's handle is closed. open() then reopens the file read-write by path, so
			// createTables runs on myDataBase.
			db.close();
			this.open();
			createTables();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void open() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;

		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();
		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public String errorMsg;
	
	/**
	 * For tblFavorites
	 */
	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS " + TABLE_FAVORITES + " (ID integer primary key autoincrement, ImageResourceID text);";

	/**
	 * for executing select query
	 * 
	 * @param sql
	 * @return Cursor
	 * @throws SQLException
	 */
	public Cursor executeQuery(final String sql) throws SQLException {
		L.debug("sql --> " + sql);
		Cursor mCur = null;

		try {
			errorMsg = "";
			mCur = myDataBase.rawQuery(sql, null);
		} catch (Exception e) {
			errorMsg = "" + e.toString();
			e.printStackTrace();
		}

		return mCur;
	}

	/**
	 * For executing INSERT / UPDATE / DELETE query<br>
	 * For {@link #createTables()} function
	 * 
	 * @param sql
	 * @return boolean : true - update succeeded<br>
	 *         false - update is failed.
	 * @throws SQLException
	 */
	public boolean executeUpdate(final String sql) throws SQLException {
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);

		try {
			errorMsg = "";
			myDataBase.execSQL(sql);
			return true;
		} catch (Exception e) {
			errorMsg = "" + e.toString();
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Count the number of records with specified table name
	 * 
	 * @param sTableName
	 * @return int : -1 for error and greather than -1 for success :)
	 */
	public int countRecords(String sTableName) {
		return countRecords(sTableName, "");
	}

	/**
	 * Count the number of records with specified table name and where clause
	 * 
	 * @param sTableName
	 * @param sWhereClause
	 * @return int : -1 for error and greather than -1 for success :)
	 */
	public int countRecords(String sTableName, String sWhereClause) {
		// Table name and where clause go into the SQL text as written.
		String sQry = "" +
				"SELECT COUNT(*) FROM " + sTableName;
		if (sWhereClause != null && sWhereClause.trim().length() > 0)
			sQry += " WHERE " + sWhereClause;

		int iCount = -1;
		Cursor cursor = executeQuery(sQry);
		if (cursor != null) {
			// COUNT(*) always yields one row. -1 is returned only when the query failed.
			cursor.moveToNext();
			iCount = cursor.getInt(0);
			cursor.close();
		}

		return iCount;
	}
}
