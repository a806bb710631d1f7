package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import com.valmerix.sqlite.StreakDataContract.DailyStreaksContract;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreakProviderTest {
	private static final Uri STREAKS = DailyStreaksContract.CONTENT_URI;
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static ContentValues day(String date, long duration, int streak, int longest) {
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("duration", duration);
		values.put("streak_count", streak);
		values.put("longest_streak", longest);
		return values;
	}

	private static Uri at(String date) {
		return Uri.withAppendedPath(STREAKS, date);
	}

	/** Each row as date:duration:streak_count:longest_streak, ordered by date. */
	private String rows(Uri uri) {
		StringBuilder rows = new StringBuilder();
		try (Cursor cursor = resolver.query(uri, new String[] { "date", "duration", "streak_count", "longest_streak" },
				null, null, "date")) {
			while (cursor.moveToNext())
				rows.append(cursor.getString(0)).append(':').append(cursor.getLong(1)).append(':')
					.append(cursor.getInt(2)).append(':').append(cursor.getInt(3)).append(' ');
		}
		return rows.toString().trim();
	}

	@Test
	public void keepsDailyStreaks() {
		Uri inserted = resolver.insert(STREAKS, day("2026-12-14", 600, 1, 1));
		assertNotNull(resolver.insert(STREAKS, day("2026-12-15", 900, 2, 2)));
		// The returned URI addresses the inserted day.
		assertEquals("2026-12-14:600:1:1", rows(inserted));
		assertEquals("2026-12-14:600:1:1 2026-12-15:900:2:2", rows(STREAKS));
		assertEquals("2026-12-15:900:2:2", rows(at("2026-12-15")));

		ContentValues longer = new ContentValues();
		longer.put("duration", 1200);
		// The date in the URI replaces the caller's selection.
		assertEquals(1, resolver.update(at("2026-12-15"), longer, "date=?", new String[] { "2026-12-14" }));
		assertEquals("2026-12-14:600:1:1 2026-12-15:1200:2:2", rows(STREAKS));

		assertEquals(1, resolver.delete(at("2026-12-14"), null, null));
		assertEquals("2026-12-15:1200:2:2", rows(STREAKS));
		assertEquals(1, resolver.delete(STREAKS, null, null));
		assertEquals("", rows(STREAKS));
	}

	@Test
	public void reportsCollectionAndDateTypes() {
		assertEquals("vnd.android.cursor.dir/com.valmerix.uppsc_streak_data/daily_streaks", resolver.getType(STREAKS));
		assertEquals("vnd.android.cursor.item/com.valmerix.uppsc_streak_data/daily_streaks",
			resolver.getType(at("2026-12-15")));
	}

	@Test
	public void refusesIncompleteInsertsAndUnknownUris() {
		for (String column : new String[] { "date", "duration", "streak_count", "longest_streak" }) {
			ContentValues values = day("2026-12-15", 900, 2, 2);
			values.remove(column);
			assertThrows(column, IllegalArgumentException.class, () -> resolver.insert(STREAKS, values));
		}
		assertThrows(IllegalArgumentException.class, () -> resolver.insert(at("2026-12-15"), day("2026-12-15", 900, 2, 2)));
		Uri unknown = Uri.withAppendedPath(StreakDataContract.STREAK_DATA_URI, "weekly_streaks");
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, day("2026-12-15", 1, 1, 1), null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
		assertThrows(IllegalStateException.class, () -> resolver.getType(unknown));
		assertEquals("", rows(STREAKS));
	}
}
