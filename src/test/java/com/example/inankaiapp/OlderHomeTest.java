/*
 * Checks MainActivity: a five-page banner whose first two pages toast when tapped, and a first row
 * of three tiles that keeps full width, its middle tile opening ClassPerform.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {
	@Test
	public void bannerHasFivePagesAndTheFirstTwoToast() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
		assertEquals(5, pager.getAdapter().getCount());
		// the pager holds pages 0 and 1, each added at index 0
		pager.getChildAt(1).performClick();
		// Child 1 holds page 0, so this is the first page's toast.
		assertEquals("默认Toast样式", ShadowToast.getTextOfLatestToast());
		// Child 0 holds page 1, the second page.
		pager.getChildAt(0).performClick();
		assertEquals("默认Toast样式2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFirstRowKeepsItsWidthAndItsTilesOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout row = (LinearLayout) main.findViewById(R.id.linear1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getLayoutParams().width);
		assertEquals(3, row.getChildCount());
		// Index 1 is the middle of the row's three tiles.
		row.getChildAt(1).performClick();
		assertEquals(ClassPerform.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
