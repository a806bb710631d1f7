/*
 * Defines content URIs for three activity-feed tables. Each URI appends a table path to one shared
 * base URI, and each nested class also inherits the _ID and _COUNT column names from BaseColumns.
 */
package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ActivityFeedContract {
	/**
	 * The authority string is used as written; the nested URIs differ only in their last path
	 * segment.
	 */
	public static final Uri ACTIVITY_FEED_URI = Uri.parse("content://com.valmerix.uppscactivity_feed");

	public static final class TimelineQuestionContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(ACTIVITY_FEED_URI, "timeline_question");
	}

	public static final class TimelineDocVideoContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(ACTIVITY_FEED_URI, "timeline_doc_video");
	}

	public static final class ActivityFeedOfflineContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(ACTIVITY_FEED_URI, "activity_feed_offline");
	}
}
