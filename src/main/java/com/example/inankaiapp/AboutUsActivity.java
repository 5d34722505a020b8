/*
 * Shows the about-us layout; HomeChildActivity makes up and back reopen HomeActivity and close it.
 */
package com.example.inankaiapp;

import android.os.Bundle;

public class AboutUsActivity extends HomeChildActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
