/*
 * Declares a cache data-access contract: add, delete, update and query rows with SQLite-style
 * where clauses and bound arguments, return rows as string maps, and empty the feed table.
 */
package com.example.inankaiapp;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface
{
    public boolean addCache(ChannelItem item); // 添加栏目

    public boolean deleteCache(String whereClause, String[] whereArgs);

    public boolean updateCache(ContentValues values, String whereClause,
            String[] whereArgs);

    public Map<String, String> viewCache(String selection,
            String[] selectionArgs); // 查看栏目

    public List<Map<String, String>> listCache(String selection,
            String[] selectionArgs); // 查询数据库缓存

    public void clearFeedTable(); // 清空缓存
}
