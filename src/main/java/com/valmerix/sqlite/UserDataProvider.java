package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Content provider for user data stored in shared preferences
 * */
public class UserDataProvider extends ContentProvider {
	private static final int USER_DATA = 101;

	/**
	 * Default matcher for user data
	 */
	public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// Only the exact path user_data matches. Sub-paths are rejected by query and getType.
		URI_MATCHER.addURI("com.valmerix.uppsc.userdata", "user_data", USER_DATA);
	}

	public SharedPreferences preferences;

	public UserDataProvider() {}

	@Override
	public final boolean onCreate() {
		// Without a context the provider reports failure, and preferences stays unset.
		if (getContext() == null)
			return false;

		preferences = getContext().getSharedPreferences("com.valmerix.uppscuser_data", Context.MODE_PRIVATE);
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// There is one URI: user data
		// The content is coming from shared preferences; the query arguments are ignored.
		// Return a string
		if (URI_MATCHER.match(uri) == USER_DATA) {
			// The result always has exactly one row in the single column data_saved. When nothing
			// is stored, it holds the getString default.
			final String[] schema = new String[] { "data_saved" };
			// Get the required preferences
			String data = preferences.getString("prefs_user_data", "");
			// Create a matrix cursor
			MatrixCursor data_cursor = new MatrixCursor(schema);
			// Add the value as the only row
			data_cursor.addRow(new String[] { data });
			return data_cursor;
		} else
			throw new IllegalArgumentException("Cannot query unknown URI " + uri);
	}

	@Override
	public final String getType(Uri uri) {
		switch (URI_MATCHER.match(uri))
		{
			case USER_DATA: return "vnd.android.cursor.item/com.valmerix.uppsc.userdata/user_data";
			default: throw new IllegalStateException("Unknown URI " + uri + " with match " + URI_MATCHER.match(uri));
		}
	}

	/**
	 * Writes are not supported. Insert returns null, and delete and update report 0 rows, without
	 * throwing.
	 */
	@Override
	public final Uri insert(Uri uri, ContentValues contentValues) {
		// No insertion methods
		return null;
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		// No deletion methods
		return 0;
	}

	@Override
	public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
		// No update methods
		return 0;
	}
}
