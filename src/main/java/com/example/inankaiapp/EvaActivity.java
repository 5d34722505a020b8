/*
 * Shows the activity_eva layout; HomeChildActivity makes up and back reopen HomeActivity and close
 * it.
 */
package com.example.inankaiapp;

import android.os.Bundle;

public class EvaActivity extends HomeChildActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eva);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
