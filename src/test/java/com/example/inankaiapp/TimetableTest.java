/*
 * Stores three courses with CurriOperations and checks how CuriiPerform lays them out in weekday
 * columns, then that the up item returns home.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
	@Test
	public void coursesStandInTheirDaysColumnInPeriodOrder() {
		CurriOperations curri = new CurriOperations(RuntimeEnvironment.getApplication());
		curri.open();
		// Arguments are name, weekday, first and last period, place, type, teacher, first and last
		// week; weekday 3 lands in the wed column.
		curri.addCurri("数据结构", 3, 5, 6, "计算机楼 302", "必修", "赵磊", 1, 12);
		curri.addCurri("高等数学A", 3, 1, 2, "主楼 201", "必修", "刘强", 1, 16);
		curri.addCurri("大学英语", 1, 3, 4, "外语楼 105", "必修", "陈静", 1, 16);

		CuriiPerform timetable = Robolectric.buildActivity(CuriiPerform.class).setup().get();
		LinearLayout wednesday = (LinearLayout) timetable.findViewById(R.id.wed);
		// Two Wednesday courses give three children, so each column holds one view besides its
		// courses; Monday with one course has two and Tuesday with none has one.
		assertEquals(3, wednesday.getChildCount());
		View first = wednesday.getChildAt(1);
		// Child 1 is the course beginning at period 1, though it was added after the one at period
		// 5, so courses are ordered by period.
		assertEquals("高等数学A", ((TextView) first.findViewById(R.id.title8)).getText().toString());
		// Built from periods 1-2, the place and weeks 1-16.
		assertEquals("1-2节 主楼 201 第1-16周", ((TextView) first.findViewById(R.id.time)).getText().toString());
		assertEquals("刘强", ((TextView) first.findViewById(R.id.teacher)).getText().toString());
		assertEquals(2, ((LinearLayout) timetable.findViewById(R.id.mon)).getChildCount());
		assertEquals(1, ((LinearLayout) timetable.findViewById(R.id.tue)).getChildCount());

		shadowOf(timetable).clickMenuItem(android.R.id.home);
		assertTrue(timetable.isFinishing());
		assertEquals(HomeActivity.class.getName(),
				shadowOf(timetable).getNextStartedActivity().getComponent().getClassName());
	}
}
