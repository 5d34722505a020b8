/*
 * Wraps SQLite access to the mydata course table and turns its rows into Class objects. open must
 * run before any other call, because every query and write goes through the database field it
 * sets; close releases the helper. Every read takes the same path: query the five columns in
 * CLASS_TABLE_COLUMNS order, then let parseClass map each cursor row by position.
 */
package com.example.inankaiapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ClassOperations {
	// Database fields
		private SQLiteDatabase database;
		private SqliteHelper dbHelper;
		/**
		 * Order matters here: parseClass reads columns by index, so index 0 must stay id and index
		 * 4 classgrades.
		 */
		private String[] CLASS_TABLE_COLUMNS = {
				"id",
				"classname",
				"classtype",
				"classscore",
				"classgrades"
		};

		public ClassOperations(Context context) {
			dbHelper = new SqliteHelper(context);
		}

		public void open() throws SQLException {
			database = dbHelper.getWritableDatabase();
		}

		public void close() {
			dbHelper.close();
		}

		public Class addClass(String name, String type, String score, String grades) {
			ContentValues values = new ContentValues();
			values.put("classname", name);
			values.put("classtype", type);
			values.put("classscore", score);
			values.put("classgrades", grades);

			// Inserting Row
			long rowId = database.insert("mydata", null, values);

			// Reads the new row back by the row id that insert returned, so the caller gets the
			// stored id along with the given values.
			Cursor curCls = database.query("mydata",
					CLASS_TABLE_COLUMNS, "id=" + rowId,
					null, null, null, null);

			curCls.moveToFirst();

			Class newclass = parseClass(curCls);

			// Make sure to close the cursor
			curCls.close();
			return newclass;
		}

		public void deleteClass(Class course) {
			long id = course.getId();
			System.out.println("Comment deleted with id:" + id);
			database.delete("mydata", "id"
					+ "=" + id, null);
		}

		public void TruncateClass(){
			database.execSQL("delete from mydata;");
			// Clears every row of sqlite_sequence, which restarts the autoincrement counters of
			// all tables, the curri table included, not only mydata.
			database.execSQL("DELETE FROM sqlite_sequence;");
		}
		
		public List<Class> getAllClasses() {
			List<Class> classlist = new ArrayList<Class>();

			Cursor cursor = database.query("mydata",
					CLASS_TABLE_COLUMNS, null, null, null, null, null);

			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list comes back.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Class newclass = parseClass(cursor);
				Log.e("gelAllClasses", newclass.getName());
				classlist.add(newclass);
				cursor.moveToNext();
			}
			// make sure to close the cursor
			cursor.close();
			return classlist;
		}
		
		/**
		 * The trailing % makes this a prefix match, e.g. "Math" finds "Mathematics"; a % or _
		 * inside courseName still acts as a wildcard.
		 */
		public List<Class> searchClass(String courseName) {
			List<Class> searchResult = new ArrayList<Class>();
		
			// Prefix match on the course name, passed as a bound argument
			Cursor cursor = database.query("mydata",
					CLASS_TABLE_COLUMNS, "classname like ?", new String[] { courseName + "%" }, null, null, null);
			
			
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Class newclass = parseClass(cursor);
				Log.e("gelAllClasses", newclass.getName());
				searchResult.add(newclass);
				cursor.moveToNext();
			}

			cursor.close();
			return searchResult;
		}

		private Class parseClass(Cursor cursor) {
			Class nclass = new Class();
			nclass.setId(cursor.getInt(0));
			nclass.setName(cursor.getString(1));
			nclass.setType(cursor.getString(2));
			nclass.setScore(cursor.getString(3));
			nclass.setGrades(cursor.getString(4));
			return nclass;
		}
}
