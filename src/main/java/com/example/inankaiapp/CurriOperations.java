/*
 * Wraps SQLite access to the curri timetable table and maps its rows to Curii objects, in the same
 * pattern as ClassOperations. open must be called first, since every other method uses the
 * database it sets. addCurri writes one row and reads it back by its row id; getAllClasses and
 * parseCurri read the ten columns listed in CURRI_TABLE_COLUMNS by position.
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

public class CurriOperations {
	// Database fields
	private SQLiteDatabase database;
	private SqliteHelper dbHelper;
	/**
	 * parseCurri reads by index, so reordering these names shifts which Curii field each column
	 * lands in.
	 */
	private String[] CURRI_TABLE_COLUMNS = {
			"id",
			"curriname",
			"curriweek", 
			"begintime",
			"endtime",
			"curriplace",
			"curritype",
			"curriteacher",
			"beginweek",
			"endweek",
	};

	public CurriOperations(Context context) {
		dbHelper = new SqliteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public Curii addCurri(String name, Integer week, Integer begintime, Integer endtime,String place ,String type,String teacher,Integer beginweek,Integer endweek) {
		ContentValues values = new ContentValues();
		values.put("curriname", name);
		values.put("curriweek", week);
		values.put("begintime", begintime);
		values.put("endtime", endtime);
		values.put("curriplace", place);
		values.put("curritype", type);
		values.put("curriteacher", teacher);
		values.put("beginweek", beginweek);
		values.put("endweek", endweek);
		// Inserting Row
		long rowId = database.insert("curri", null, values);

		// Re-reads the row just inserted so the returned Curii carries the id the database
		// assigned.
		Cursor curCls = database.query("curri",
				CURRI_TABLE_COLUMNS, "id=" + rowId,
				null, null, null, null);

		curCls.moveToFirst();

		Curii newCurri = parseCurri(curCls);

		// Make sure to close the cursor
		curCls.close();
		return newCurri;
	}

	/**
	 * Deletes by id alone; the other fields of course are ignored.
	 */
	public void deleteCurri(Curii course) {
		long id = course.getId();
		System.out.println("Comment deleted with id:" + id);
		database.delete("curri", "id"
				+ "=" + id, null);
	}

	public void TruncateCurri(){
		database.execSQL("delete from curri;");
		// Empties sqlite_sequence as a whole, so the mydata counter restarts too, not only the one
		// for curri.
		database.execSQL("DELETE FROM sqlite_sequence;");
	}
	
	public List<Curii> getAllClasses() {
		List<Curii> classlist = new ArrayList<Curii>();

		Cursor cursor = database.query("curri",
				CURRI_TABLE_COLUMNS, null, null, null, null, null);

		// An empty table gives an empty list, since the cursor starts after the last row and the
		// loop never runs.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Curii newclass = parseCurri(cursor);
			Log.e("gelAllClasses", newclass.getName());
			classlist.add(newclass);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return classlist;
	}	
	
	/**
	 * Column indices must match CURRI_TABLE_COLUMNS. For example, index 8 is beginweek and index 9
	 * is endweek.
	 */
	private Curii parseCurri(Cursor cursor) {
		Curii newCurri = new Curii();
		newCurri.setId(cursor.getInt(0));
		newCurri.setName(cursor.getString(1));
		newCurri.setWeek(cursor.getInt(2));
		newCurri.setbeginTime(cursor.getInt(3));
		newCurri.setendTime(cursor.getInt(4));
		newCurri.setPlace(cursor.getString(5));
		newCurri.setType(cursor.getString(6));
		newCurri.setTeacher(cursor.getString(7));
		newCurri.setbeginWeek(cursor.getInt(8));
		newCurri.setendWeek(cursor.getInt(9));
		return newCurri;
	}
}
