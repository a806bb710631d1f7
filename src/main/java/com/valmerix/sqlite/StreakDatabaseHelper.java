package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the table user_streaks that StreakProvider reads and writes
 */
public class StreakDatabaseHelper extends SQLiteOpenHelper {
	public StreakDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE user_streaks (_id INTEGER PRIMARY KEY, date TEXT, duration INTEGER, "
			+ "streak_count INTEGER, longest_streak INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS user_streaks");
		onCreate(db);
	}
}
