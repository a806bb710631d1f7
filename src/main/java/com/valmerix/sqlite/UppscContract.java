package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class UppscContract {
	public static final Uri UPPSC_URI = Uri.parse("content://com.valmerix.uppsc");

	public static final class CoursesContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(UPPSC_URI, "courses");
	}
}
