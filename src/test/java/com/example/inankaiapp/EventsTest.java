/*
 * Checks the events screens against the test server. The first test covers the events
 * MainActivity's nine tabs, the first tab's list filling from the server, and a tapped row opening
 * Infosdetail_Activity with that row's fields. The second loads single rows through LoadImageTask
 * to check the texts shown past the last event and with no reachable server. It also checks that
 * Get_eventCount_with_id answers 0 in both cases.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dranerel.async.LoadImageTask;
import com.dranerel.common.Infosdetail_Activity;
import com.dranerel.sql.Get_eventCount_with_id;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	private static String title(ListView list, int position) {
		// Each row is a map that SimpleAdapter binds, so the title is read from the map's title
		// key.
		return (String) ((Map<?, ?>) list.getAdapter().getItem(position)).get("title");
	}

	@Test
	public void tabsListTheServersEventsAndARowOpensItsDetail() {
		com.dranerel.common.MainActivity events = Robolectric.buildActivity(com.dranerel.common.MainActivity.class).setup().get();
		ActionBar bar = events.getActionBar();
		assertEquals(9, bar.getTabCount());
		assertEquals("学术讲座", bar.getTabAt(0).getText());
		assertEquals("其他活动", bar.getTabAt(8).getText());

		final ListView list = (ListView) events.findViewById(R.id.fragment_listView);
		// The count and each row arrive from separate tasks, so waitFor polls. Checking the last
		// row's title waits for the rows to be filled, not just for the three empty maps that
		// setEventMaxCount adds.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3 && "中国古代建筑漫谈".equals(title(list, 2)));
		assertEquals("量子计算导论", title(list, 0));

		// Clicking row 0 starts Infosdetail_Activity with that row's map in the item_info_bundle
		// extra, and the detail screen is built from that intent next.
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(events).getNextStartedActivity();
		Infosdetail_Activity detail = Robolectric.buildActivity(Infosdetail_Activity.class, intent).setup().get();
		assertEquals("量子计算导论", ((TextView) detail.findViewById(R.id.event_detail_title)).getText().toString());
		assertEquals("12月18日 14:00", ((TextView) detail.findViewById(R.id.event_detail_starttime)).getText().toString());
		assertEquals("主楼 301", ((TextView) detail.findViewById(R.id.event_detail_place)).getText().toString());
		shadowOf(detail).clickMenuItem(android.R.id.home);
		// Up on the detail screen finishes it.
		assertTrue(detail.isFinishing());
	}

	private static Object loadRow(int position, int type) {
		final HashMap<String, Object> row = new HashMap<String, Object>();
		// An empty adapter fills LoadImageTask's adapter argument; only the row map is checked.
		SimpleAdapter adapter = new SimpleAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Map<String, ?>>(),
				android.R.layout.simple_list_item_1, new String[0], new int[0]);
		new LoadImageTask().execute(position, type, adapter, row);
		// The task fills the map asynchronously, so waitFor polls for the title key.
		TestSupport.waitFor(() -> row.containsKey("title"));
		return row.get("title");
	}

	@Test
	public void rowsPastTheEndOrWithoutServerSayWhy() throws Exception {
		// Position 3 is past the end of type 0's events here, so the row title carries the notice
		// text instead of an event; type 8 gets a count of 0.
		assertEquals("无更多信息", loadRow(3, 0));
		assertEquals(0, new Get_eventCount_with_id().geteventCount(8));

		// HttUtil.getServer reads this property on every call, so both helpers see a failed call:
		// the row gets the error notice and the count falls back to 0.
		System.setProperty("inankai.server", "http://127.0.0.1:1");
		try {
			assertEquals("TAT数据库读取出错啦", loadRow(0, 0));
			assertEquals(0, new Get_eventCount_with_id().geteventCount(0));
		} finally {
			// startServer runs in finally, so later tests get a working server even if an
			// assertion here fails.
			TestSupport.startServer();
		}
	}
}
