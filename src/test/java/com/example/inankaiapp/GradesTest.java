/*
 * Checks, under Robolectric, that the grades screens show courses stored through ClassOperations:
 * ClassPerform's list, its action-bar search, and SearchableActivity answering a search intent.
 * Every test starts from the three courses that storeCourses adds, so the counts below depend on
 * that data.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GradesTest {
	@Before
	public void storeCourses() {
		// Opened on the application context, so the rows are in the store that the activities read
		// when they are built afterwards.
		ClassOperations classes = new ClassOperations(RuntimeEnvironment.getApplication());
		classes.open();
		classes.addClass("高等数学A", "A必修", "92", "5");
		classes.addClass("大学英语", "B选修", "88", "4");
		// The type strings are expected to choose the row picture: type B gives classb_b and type
		// E gives classb_e, as asserted below.
		classes.addClass("高等数学B", "E实践", "85", "6");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int picture(View row, int id) {
		// Reads back which drawable resource the shadow says the image was made from, so pictures
		// compare as resource ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void gradesListTheStoredCoursesColouredByType() {
		ClassPerform grades = Robolectric.buildActivity(ClassPerform.class).setup().get();
		ListView list = (ListView) grades.findViewById(R.id.classlist);
		assertEquals(3, list.getAdapter().getCount());
		// Position 1 is the second course stored, so the list is expected in the order the courses
		// were added.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("大学英语", text(row, R.id.class_title));
		assertEquals("类型:B选修", text(row, R.id.class_des1));
		assertEquals("学分:4", text(row, R.id.class_des2));
		assertEquals("分数:88", text(row, R.id.class_mark));
		assertEquals(R.drawable.classb_b, picture(row, R.id.class_left));
		assertEquals(R.drawable.classb_e, picture(list.getAdapter().getView(2, null, list), R.id.class_left));
	}

	@Test
	public void actionBarSearchListsCoursesStartingWithTheQuery() {
		ClassPerform grades = Robolectric.buildActivity(ClassPerform.class).setup().get();
		// Submitting the query should match the two courses that begin with it and leave out the
		// third; the search rows use other view ids than the plain list.
		grades.searchView.setQuery("高等", true);
		ListView list = (ListView) grades.findViewById(R.id.classlist);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("高等数学B", text(row, R.id.title));
		assertEquals("学分:6", text(row, R.id.grades));
		// The score text carries three leading spaces in this row layout, and the assertion needs
		// them exactly.
		assertEquals("   分数:85", text(row, R.id.score));
		assertEquals(R.drawable.classb_e, picture(row, R.id.backitem));
	}

	@Test
	public void searchableActivityListsTheMatchesOfASearch() {
		Intent search = new Intent(Intent.ACTION_SEARCH);
		search.putExtra(SearchManager.QUERY, "大学");
		// The query travels in SearchManager.QUERY of an ACTION_SEARCH intent, which is how the
		// activity is expected to receive it.
		SearchableActivity found = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
		ListView list = (ListView) found.findViewById(R.id.class_search);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("大学英语", text(row, R.id.title));
		assertEquals("分数:88", text(row, R.id.score));
	}
}
