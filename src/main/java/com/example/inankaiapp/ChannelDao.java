/*
 * Wraps SqliteHelper's channel table in row maps. Writes go through getWritableDatabase, and reads
 * turn each cursor row into a column-name-to-string map that ChannelManage turns into
 * ChannelItems. The boolean results report whether any row was inserted, deleted or updated.
 */
package com.example.inankaiapp;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ChannelDaoInface over SqliteHelper's channel table; lists come ordered by orderId.
 */
public class ChannelDao implements ChannelDaoInface {
	private SqliteHelper helper;

	public ChannelDao(SqliteHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean addCache(ChannelItem item) {
		ContentValues values = new ContentValues();
		values.put(SqliteHelper.CHANNEL_ID, item.getId());
		values.put(SqliteHelper.CHANNEL_NAME, item.getName());
		values.put(SqliteHelper.CHANNEL_ORDERID, item.getOrderId());
		values.put(SqliteHelper.CHANNEL_SELECTED, item.getSelected());
		// SQLiteDatabase.insert returns -1 when the insert fails, so true means a row was added.
		return helper.getWritableDatabase().insert(SqliteHelper.TABLE_CHANNEL, null, values) != -1;
	}

	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		// True only when at least one row matched; a null whereClause deletes every row.
		return helper.getWritableDatabase().delete(SqliteHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
	}

	@Override
	public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs) {
		return helper.getWritableDatabase().update(SqliteHelper.TABLE_CHANNEL, values, whereClause, whereArgs) > 0;
	}

	@Override
	public Map<String, String> viewCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> rows = listCache(selection, selectionArgs);
		// Takes the first row in orderId order; with no match it gives an empty map, never null.
		return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
	}

	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// A null column list fetches every column, and the last argument sorts by orderId, so
		// callers get channels in display order; a null selection lists the whole table.
		Cursor cursor = helper.getReadableDatabase().query(SqliteHelper.TABLE_CHANNEL, null, selection,
				selectionArgs, null, null, SqliteHelper.CHANNEL_ORDERID);
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// Every value is read as a string, so callers parse numbers themselves, as
				// ChannelManage does with Integer.parseInt.
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		return list;
	}

	@Override
	public void clearFeedTable() {
		// Deletes every channel row; the next getUserChannel then sees an empty table and reseeds
		// the defaults.
		helper.getWritableDatabase().delete(SqliteHelper.TABLE_CHANNEL, null, null);
	}
}
