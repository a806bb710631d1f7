package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataProviderTest {
	private static final Uri USER_DATA = Uri.parse("content://com.valmerix.uppsc.userdata/user_data");
	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();

	private String savedData() {
		try (Cursor cursor = resolver.query(USER_DATA, null, null, null, null)) {
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndexOrThrow("data_saved"));
		}
	}

	@Test
	public void queryGivesTheSavedUserData() {
		assertEquals("", savedData());
		context.getSharedPreferences("com.valmerix.uppscuser_data", Context.MODE_PRIVATE).edit()
			.putString("prefs_user_data", "{\"name\":\"Ana\"}").commit();
		assertEquals("{\"name\":\"Ana\"}", savedData());
	}

	@Test
	public void otherPathsAreRefusedAndWritesChangeNothing() {
		assertThrows(IllegalArgumentException.class,
			() -> resolver.query(Uri.withAppendedPath(USER_DATA, "1"), null, null, null, null));
		ContentValues values = new ContentValues();
		values.put("data_saved", "x");
		assertNull(resolver.insert(USER_DATA, values));
		assertEquals(0, resolver.update(USER_DATA, values, null, null));
		assertEquals(0, resolver.delete(USER_DATA, null, null));
		assertEquals("", savedData());
	}
}
