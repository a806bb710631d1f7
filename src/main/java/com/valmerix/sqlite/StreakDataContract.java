/*
 * Publishes the daily streaks URI; StreakProvider matches this authority and path, plus
 * daily_streaks/<date> for one day's row.
 */
package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class StreakDataContract {
	public static final Uri STREAK_DATA_URI = Uri.parse("content://com.valmerix.uppsc_streak_data");

	public static final class DailyStreaksContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(STREAK_DATA_URI, "daily_streaks");
	}
}
