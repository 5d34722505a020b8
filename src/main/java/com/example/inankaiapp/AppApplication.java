package com.example.inankaiapp;

import android.app.Application;

/**
 * The manifest's application: holds the one SqliteHelper that the channel screens share.
 */
public class AppApplication extends Application {
	private static AppApplication mAppApplication;
	private SqliteHelper sqliteHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		mAppApplication = this;
	}

	public static AppApplication getApp() {
		return mAppApplication;
	}

	public SqliteHelper getSQLHelper() {
		if (sqliteHelper == null) {
			sqliteHelper = new SqliteHelper(getApplicationContext());
		}
		return sqliteHelper;
	}
}
