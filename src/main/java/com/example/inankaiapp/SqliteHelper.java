/*
 * Opens database.db at version 1 and, on first creation, creates the tables curri, mydata and
 * channel. The public constants name those tables and their columns; CLASS_ID and CURRI_ID are
 * both "id". Every statement uses IF NOT EXISTS, so onUpgrade can rerun onCreate: existing tables
 * and rows are kept and only missing tables are added.
 */
package com.example.inankaiapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SqliteHelper extends SQLiteOpenHelper {
	
	
	private static final String DATABASE_NAME = "database.db";  
	private static final int VERSION = 1; 
	private final String tag = "SqliteHelper";  
	public static final String CLASS_NAME = "classname";
	public static final String CLASS_TYPE = "classtype";
	public static final String CLASS_SCORE = "classscore";
	public static final String CLASS_GRADES = "classgrades";
	public static final String CLASS_ID="id";
	public static final String CURRI_ID = "id";
	public static final String CURRI_NAME = "curriname";
	public static final String CURRI_WEEK = "curriweek";
	public static final String CURRI_BEGINTIME = "begintime";
	public static final String CURRI_ENDTIME = "endtime";
	public static final String CURRI_PLACE = "curriplace";
	public static final String CURRI_TYPE = "curritype";
	public static final String CURRI_TEACHER = "curriteacher";
	public static final String CURRI_BEGINWEEK = "beginweek";
	public static final String CURRI_ENDWEEK = "endweek";
	public static final String  MYDATA="mydata";
	public static final String  CURRI="curri";
	public static final String TABLE_CHANNEL = "channel";
    public static final String CHANNEL_ID = "id";
	public static final String CHANNEL_NAME="name";
	public static final String CHANNEL_ORDERID = "orderId";
	public static final String CHANNEL_SELECTED = "selected";

	SettActivity sett=new SettActivity();
	Context context;
	String sqlStatement;
	private String user_name;  
	  
	/**
	 * This constructor fixes the name and version; the others let callers choose them and chain
	 * down to the four-argument form.
	 */
	public SqliteHelper(Context context) {  
	    super(context, DATABASE_NAME, null, VERSION);  
	    this.context=context;
	}  
	  
	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,  
	        int version) {  
	    super(context, name, factory, version);  
	    this.context=context;
	}  
	  
	public SqliteHelper(Context context, String name, int version) {  
	    this(context, name, null, version);
	    this.context=context;
	}  
	  
	public SqliteHelper(Context context, String name) {  
	    this(context, name, VERSION);  
	    this.context=context;
	}  
	  
	  
	public Context getContext(){
		return context;
	}
	
	@Override  
	public void onCreate(SQLiteDatabase db) {  
	    Log.d(tag, "创建了一个Sqlite数据库");  
	    // Built into a field first and executed after mydata; the order does not matter since the
	    // tables do not refer to each other.
	    sqlStatement="CREATE TABLE IF NOT EXISTS curri ("    
	    		+"id INTEGER PRIMARY KEY AUTOINCREMENT,"  
	    		+"curriname VARCHAR,"  
	    		+"curriweek INTEGER,"  
	    		+"begintime INTEGER,"  
	    		+"endtime INTEGER,"  
	    		+"curriplace VARCHAR," 
	    		+"curritype VARCHAR," 
	    		+"curriteacher VARCHAR," 
	    		+"beginweek INTEGER," 
	    		+"endweek INTEGER)";  
	    db.execSQL ("CREATE TABLE IF NOT EXISTS mydata ("    
	    		+"id INTEGER PRIMARY KEY AUTOINCREMENT,"  
	    		+"classname VARCHAR,"  
	    		+" classtype VARCHAR,"  
	    		+"classscore VARCHAR,"  
	    		+"classgrades VARCHAR)"); 
	    db.execSQL(sqlStatement);
	    // channel keeps its own autoincrementing _id beside a separate id column. SQLite accepts
	    // any declared type, and SELECTED contains none of its type keywords, so the selected
	    // column gets NUMERIC affinity.
	    String sql = "create table IF NOT EXISTS channel"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ CHANNEL_ID + " INTEGER , " + CHANNEL_NAME + " TEXT , "
				+ CHANNEL_ORDERID + " INTEGER , " + CHANNEL_SELECTED + " SELECTED)";
	    db.execSQL(sql);
	    Log.e("statement",sqlStatement);
	}  
	  
	@Override  
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {  
		// An already present table keeps its old columns, so a schema change to an existing table
		// does not reach installed databases.
		onCreate(db);    
	}  
}
