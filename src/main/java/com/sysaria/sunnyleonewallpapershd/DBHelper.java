package com.sysaria.sunnyleonewallpapershd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database; table fav holds one row per image index (count_id) with isfav 0 or 1.
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key or unique constraint here, so nothing stops duplicate count_id rows;
		// StartPageTest checks for 51 distinct ones.
		db.execSQL("CREATE TABLE fav (count_id INTEGER, isfav INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
