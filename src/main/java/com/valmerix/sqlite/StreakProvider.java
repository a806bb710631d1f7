package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

/**
 * A content provider that manages activities related to maintaining streaks
 * Uses a sqlite database to store the streak data
 */
public class StreakProvider extends ContentProvider
{
	/*
	* Want to distinguish between the two types of URIs
	* Query for all daily streaks, streak duration at particular date/streak for date mentioned
	* */
	private static final int DAILY_STREAKS = 100;
	private static final int DAILY_STREAKS_AT_DATE = 101;

	public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.valmerix.uppsc_streak_data", "daily_streaks", DAILY_STREAKS);
		// The single segment after daily_streaks is taken as a date and replaces any caller
		// selection with date=? in update, delete and query.
		URI_MATCHER.addURI("com.valmerix.uppsc_streak_data", "daily_streaks/*", DAILY_STREAKS_AT_DATE);
	}

	public StreakDatabaseHelper dbHelper;

	@Override
	public final boolean onCreate()
	{
		dbHelper = new StreakDatabaseHelper(getContext(), "daily_streaks.db", null, 6);
		return true;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values)
	{
		// Guard clauses
		int uri_match = URI_MATCHER.match(uri);
		// Only the collection URI accepts inserts. All four columns must be present, and getAs*
		// also yields null when a value cannot be converted.
		if (uri_match != DAILY_STREAKS)
			throw new IllegalArgumentException("Insertion is not supported for " + uri);
		if (values.getAsString("date") == null)
			throw new IllegalArgumentException("Streaks require a date");
		if (values.getAsLong("duration") == null)
			throw new IllegalArgumentException("Streaks require a duration in seconds");
		if (values.getAsInteger("streak_count") == null)
			throw new IllegalArgumentException("Insert query requires a streak count");
		if (values.getAsInteger("longest_streak") == null)
			throw new IllegalArgumentException("Insert query requires longest streak count as well");

		// Get a writable database
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		// Perform the insertion
		long id = writableDatabase.insert("user_streaks", null, values);
		// On failure the caller gets null instead of an exception, and no change notification is
		// sent.
		if (id == -1)
		{
			Log.e(StreakProvider.class.getSimpleName(), "Failed to insert row for " + uri);
			return null;
		}

		/*
		 * Generic API for getting the content resolver
		 * Notify content observers that the data at this URI has changed
		 */
		getContext().getContentResolver().notifyChange(uri, null);

		// Rows are addressed by date, so the inserted day is returned as .../daily_streaks/DATE.
		return Uri.withAppendedPath(uri, values.getAsString("date"));
	}

	/**
	 * Columns are optional here, but a supplied date or duration must not be null. Empty values
	 * return 0 before the database is opened. The URI is not checked in this method.
	 */
	public final int updateRecords(Uri uri, ContentValues values, String selection, String[] selection_args) {
		// Guard clauses
		if (values.containsKey("date")) {
			if (values.getAsString("date") == null)
				throw new IllegalArgumentException("Streaks require a date");
		}
		if (values.containsKey("duration")
			&& values.getAsLong("duration") == null)
			throw new IllegalArgumentException("Streaks require duration in seconds");
		if (values.size() == 0)
			return 0;

		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

		int rowsUpdated = writableDatabase.update("user_streaks", values, selection, selection_args);

		// Observers are notified only when at least one row changed.
		if (rowsUpdated != 0) {
			// Notify all observers that the data at the given URI has changed
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return rowsUpdated;
	}

	/**
	 * Update database entries at a given URI with the content values
	 * Should be accessed through {@link android.content.ContentResolver}
	 * */
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selection_args) {
		int uri_match = URI_MATCHER.match(uri);

		if (uri_match == DAILY_STREAKS_AT_DATE) {
			// Any caller-supplied selection and arguments are discarded in favour of the date
			// segment.
			selection = "date=?";
			selection_args = new String[]{ uri.getLastPathSegment() };
			return updateRecords(uri, values, selection, selection_args);
		} else if (uri_match == DAILY_STREAKS) {
			// Perform the update
			return updateRecords(uri, values, selection, selection_args);
		} else {
			throw new IllegalArgumentException("Update is not supported for " + uri);
		}
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selection_args)
	{
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

		int rowsDeleted;
		switch (URI_MATCHER.match(uri)) {
			case DAILY_STREAKS:
				rowsDeleted = writableDatabase.delete("user_streaks", selection, selection_args);
				break;
			case DAILY_STREAKS_AT_DATE:
				// As in update, the caller's selection is overwritten by the date filter.
				selection = "date=?";
				selection_args = new String[] { uri.getLastPathSegment() };
				rowsDeleted = writableDatabase.delete("user_streaks", selection, selection_args);
				break;
			default:
				throw new IllegalArgumentException("Deletion is not supported for " + uri);
		}

		// Broadcast that data at the URI has been changed
		if (rowsDeleted != 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return rowsDeleted;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selection_args, String sortOrder) {
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();

		Cursor cursor;
		switch (URI_MATCHER.match(uri)) {
			case DAILY_STREAKS:
				cursor = readableDatabase.query("user_streaks", projection, selection, selection_args, null, null, sortOrder);
				break;
			case DAILY_STREAKS_AT_DATE:
				selection = "date=?";
				selection_args = new String[] { uri.getLastPathSegment() };
				cursor = readableDatabase.query("user_streaks", projection, selection, selection_args, null, null, sortOrder);
				break;
			default:
				throw new IllegalArgumentException("Cannot query unknown URI " + uri);
		}

		/*
		* Sets the notification URI for this cursor
		* When watched, will call back onChange(uri)
		* And notify consumers of change
		* */
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		// Return the cursor
		return cursor;
	}

	@Override
	public final String getType(Uri uri) {
		switch (URI_MATCHER.match(uri))
		{
			case DAILY_STREAKS:
				// Collection URIs report a dir type, and per-date URIs report an item type.
				return "vnd.android.cursor.dir/com.valmerix.uppsc_streak_data/daily_streaks";
			case DAILY_STREAKS_AT_DATE:
				return "vnd.android.cursor.item/com.valmerix.uppsc_streak_data/daily_streaks";
			default:
				// Unknown URIs throw IllegalStateException here, not IllegalArgumentException. The
				// match value shown is UriMatcher.NO_MATCH, which is -1.
				throw new IllegalStateException("Unknown URI " + uri + " with match " + URI_MATCHER.match(uri));
		}
	}
}
