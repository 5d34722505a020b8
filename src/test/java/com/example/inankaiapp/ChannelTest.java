/*
 * Checks channel choice end to end under Robolectric, against the test server that TestSupport
 * starts before each test. One test goes from HomeActivity's menu into ChannelActivity, moves a
 * channel out, leaves by back and checks the rebuilt home table. The other drives ChannelManage
 * directly to check the first-use defaults and that a saved reorder comes back.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	@Before
	public void startServer() throws Exception {
		TestSupport.startServer();
	}

	/**
	 * Joins id and name, so 1 and 查教室 give 1查教室 and each check covers both.
	 */
	private static List<String> names(List<ChannelItem> channels) {
		List<String> names = new ArrayList<String>();
		for (ChannelItem channel : channels) {
			names.add(channel.getId() + channel.getName());
		}
		return names;
	}

	@Test
	public void movingAChannelChangesTheHomeTiles() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.sett_channel_manage);
		Intent intent = shadowOf(home).getNextStartedActivity();
		ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
		GridView user = (GridView) channels.findViewById(R.id.userGridView);
		GridView other = (GridView) channels.findViewById(R.id.otherGridView);
		// 13 is the full default set, all of it chosen on first use.
		assertEquals(13, user.getAdapter().getCount());

		// Tapping position 0 moves the first channel to the end of the other grid; with that grid
		// empty, it lands at index 0.
		user.performItemClick(null, 0, 0);
		assertEquals(12, user.getAdapter().getCount());
		assertEquals("查教室", other.getAdapter().getItem(0).toString());
		// Back runs goHome, which saves both lists before starting HomeActivity, so the next
		// started intent is that start.
		channels.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		intent = shadowOf(channels).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());

		home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		TableLayout table = (TableLayout) home.findViewById(R.id.tbl1);
		// 12 chosen channels give 4 table rows, with 3 tiles in the last row.
		assertEquals(4, table.getChildCount());
		assertEquals(3, ((TableRow) table.getChildAt(3)).getChildCount());
	}

	@Test
	public void defaultChannelsOnFirstUseAndSavedOrderKept() {
		ChannelManage manage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
		List<ChannelItem> user = manage.getUserChannel();
		assertEquals(13, user.size());
		assertEquals("[1查教室, 2校园快讯, 3成绩查询, 4天气预报, 5校园日历, 6校园公告, 7校园活动, 8课程表, 9爱问社区, 10bbs, 11E指南, 12关于我们, 13电话号码]",
				names(user).toString());
		assertEquals(0, manage.getOtherChannel().size());

		List<ChannelItem> other = new ArrayList<ChannelItem>();
		// Removing index 2 before index 0 keeps the first removal from shifting the second: 3成绩查询
		// and then 1查教室 leave, and the other list keeps that order.
		other.add(user.remove(2));
		other.add(user.remove(0));
		// With 11 channels left, index 10 is 13电话号码, which moves to the front.
		user.add(0, user.remove(10));
		manage.saveUserChannel(user);
		manage.saveOtherChannel(other);
		// The saved order comes back because saveChannels writes list positions as orderId and
		// listCache sorts by it.
		assertEquals(names(user), names(manage.getUserChannel()));
		assertEquals("[3成绩查询, 1查教室]", names(manage.getOtherChannel()).toString());
	}
}
