package com.example.inankaiapp;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's choice of home-screen channels. On first use all 13 channels are stored, chosen, in
 * the order of HomeActivity's groupsImage.
 */
public class ChannelManage {
	private static ChannelManage channelManage;
	private static final String[] DEFAULT_CHANNELS = { "查教室", "校园快讯", "成绩查询", "天气预报", "校园日历",
			"校园公告", "校园活动", "课程表", "爱问社区", "bbs", "E指南", "关于我们", "电话号码" };
	private SqliteHelper helper;
	private ChannelDao channelDao;

	private ChannelManage(SqliteHelper helper) {
		this.helper = helper;
		channelDao = new ChannelDao(helper);
	}

	public static ChannelManage getManage(SqliteHelper helper) {
		if (channelManage == null || channelManage.helper != helper) {
			channelManage = new ChannelManage(helper);
		}
		return channelManage;
	}

	/** The chosen channels, ordered by orderId. */
	public List<ChannelItem> getUserChannel() {
		if (channelDao.listCache(null, null).isEmpty()) {
			for (int i = 0; i < DEFAULT_CHANNELS.length; i++) {
				channelDao.addCache(new ChannelItem(i + 1, DEFAULT_CHANNELS[i], i + 1, 1));
			}
		}
		return getChannels(1);
	}

	/** The channels not chosen, ordered by orderId. */
	public List<ChannelItem> getOtherChannel() {
		return getChannels(0);
	}

	public void saveUserChannel(List<ChannelItem> userList) {
		saveChannels(userList, 1);
	}

	public void saveOtherChannel(List<ChannelItem> otherList) {
		saveChannels(otherList, 0);
	}

	private List<ChannelItem> getChannels(int selected) {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		for (Map<String, String> row : channelDao.listCache(SqliteHelper.CHANNEL_SELECTED + "=?",
				new String[] { String.valueOf(selected) })) {
			list.add(new ChannelItem(Integer.parseInt(row.get(SqliteHelper.CHANNEL_ID)),
					row.get(SqliteHelper.CHANNEL_NAME),
					Integer.parseInt(row.get(SqliteHelper.CHANNEL_ORDERID)), selected));
		}
		return list;
	}

	/** Stores each channel's place in the list as its orderId, and whether it is chosen. */
	private void saveChannels(List<ChannelItem> list, int selected) {
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put(SqliteHelper.CHANNEL_ORDERID, i + 1);
			values.put(SqliteHelper.CHANNEL_SELECTED, selected);
			channelDao.updateCache(values, SqliteHelper.CHANNEL_ID + "=?",
					new String[] { String.valueOf(list.get(i).getId()) });
		}
	}
}
