package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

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
		assertEquals("默认Toast样式", ShadowToast.getTextOfLatestToast());
		pager.getChildAt(0).performClick();
		assertEquals("默认Toast样式2", ShadowToast.getTextOfLatestToast());
	}
}
