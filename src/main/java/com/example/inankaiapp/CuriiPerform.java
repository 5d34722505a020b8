/*
 * Reads every stored course through CurriOperations and sorts them by first period. It then
 * inflates one classitem view per course into its day's column, so each column lists its courses
 * top to bottom by start period.
 */
package com.example.inankaiapp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stored timetable as a week grid: one column per day (week 1 is Monday), each course in its
 * day's column, in the order of its first period.
 */
public class CuriiPerform extends HomeChildActivity {
	/**
	 * Indexed by week minus one: a course with week 3 goes to the column R.id.wed. Week is
	 * expected to run from 1 to 7.
	 */
	private static final int[] DAY_COLUMNS = { R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showclass);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		CurriOperations curriOperations = new CurriOperations(this);
		curriOperations.open();
		List<Curii> curriList = curriOperations.getAllClasses();
		// One sort across all days keeps each column in period order, because courses are appended
		// in list order; Monday courses at periods 5 and 1 end up 1, then 5.
		Collections.sort(curriList, new Comparator<Curii>() {
			public int compare(Curii a, Curii b) {
				return a.getbeginTime() - b.getbeginTime();
			}
		});
		for (Curii curii : curriList) {
			LinearLayout column = (LinearLayout) findViewById(DAY_COLUMNS[curii.getWeek() - 1]);
			// Passing the column with attachToRoot false applies its layout params without adding
			// the view; addView below adds it.
			View item = getLayoutInflater().inflate(R.layout.classitem, column, false);
			((TextView) item.findViewById(R.id.title8)).setText(curii.getName());
			((TextView) item.findViewById(R.id.time)).setText(curii.getbeginTime() + "-" + curii.getendTime() + "节 "
					+ curii.getPlace() + " 第" + curii.getbeginWeek() + "-" + curii.getendWeek() + "周");
			((TextView) item.findViewById(R.id.teacher)).setText(curii.getTeacher());
			column.addView(item);
		}
	}
}
