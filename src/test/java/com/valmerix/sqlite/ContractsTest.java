package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
	@Test
	public void namesTheOtherStoresContentUris() {
		assertEquals("content://com.valmerix.uppsc/courses", UppscContract.CoursesContract.CONTENT_URI.toString());
		assertEquals("content://com.valmerix.uppscactivity_feed/timeline_doc_video",
			ActivityFeedContract.TimelineDocVideoContract.CONTENT_URI.toString());
		assertEquals("content://com.valmerix.uppsccontent_page/discuss_offline",
			ContentPageContract.DiscussOfflineContract.CONTENT_URI.toString());
	}
}
