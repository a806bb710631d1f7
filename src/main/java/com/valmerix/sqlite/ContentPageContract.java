/*
 * Defines content URIs for offline questions, content pages and discussions, each built by
 * appending a path segment to the shared base URI.
 */
package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ContentPageContract {
	public static final Uri CONTENT_PAGE_URI = Uri.parse("content://com.valmerix.uppsccontent_page");

	public static final class QuestionsOfflineContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(CONTENT_PAGE_URI, "questions_offline");
	}

	public static final class ContentPageOfflineContract implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(CONTENT_PAGE_URI, "content_page_offline");
	}

	/**
	 * Unlike its siblings, this class does not implement BaseColumns, so it carries only the URI.
	 */
	public static final class DiscussOfflineContract {
		public static final Uri CONTENT_URI = Uri.withAppendedPath(CONTENT_PAGE_URI, "discuss_offline");
	}
}
