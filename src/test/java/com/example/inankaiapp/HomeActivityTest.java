/*
 * Drives HomeActivity under Robolectric against the in-process HTTP server that TestSupport
 * starts: the channel tiles, the banner loaded from the server, the banner scheduler's shutdown on
 * stop, the offline placeholder, the login menu item and the back key. Because setUp sets
 * inankai.server before each test, an address one test changes does not carry into the next.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	@Test
	public void showsAllChannelTilesAndATileOpensItsPage() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TableLayout table = (TableLayout) home.findViewById(R.id.tbl1);
		// The 13 default channels at three per row give five rows, the last holding 13 - 12 = 1
		// tile.
		assertEquals(5, table.getChildCount());
		assertEquals(1, ((TableRow) table.getChildAt(4)).getChildCount());

		((TableRow) table.getChildAt(0)).getChildAt(0).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("查教室", started.getStringExtra("TITLE"));
		assertNotNull(started.getStringExtra("HTTP"));
	}

	@Test
	public void bannerLoadsFromServerAndOpensItsLink() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		// the pager holds the shown page and the next one
		final ImageView page = (ImageView) pager.getChildAt(0);
		// Banner images arrive from another thread, so the test runs the main looper until the
		// page shows a bitmap and has a click listener.
		TestSupport.waitFor(() -> page.getDrawable() instanceof BitmapDrawable && page.hasOnClickListeners());
		page.performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		// The link must be one of the two expected addresses, ending in p=101 or p=102.
		assertTrue(started.getStringExtra("HTTP").matches("http://campus-portal\\.example/\\?p=10[12]"));
	}

	@Test
	public void anUnreachableServerStillLeavesTheBannerTappable() {
		// Port 1 on the local host refuses the connection, so the banner load fails; the page must
		// still end up with a click listener.
		System.setProperty("inankai.server", "http://127.0.0.1:1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ImageView page = (ImageView) ((ViewPager) home.findViewById(R.id.vp)).getChildAt(0);
		TestSupport.waitFor(() -> page.hasOnClickListeners());
	}

	@Test
	public void stoppingHomeStopsTheBannerScheduler() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		// Reads the private field by its name, so renaming scheduledExecutorService in
		// HomeActivity breaks this test.
		Field scheduler = HomeActivity.class.getDeclaredField("scheduledExecutorService");
		scheduler.setAccessible(true);
		ExecutorService first = (ExecutorService) scheduler.get(controller.get());
		controller.pause().stop();
		assertTrue(first.isShutdown());
	}

	@Test
	public void withoutNetworkTheBannerShowsThePlaceholder() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the banner is expected to show the paper1 drawable without
		// waiting on the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		ImageView page = (ImageView) pager.getChildAt(0);
		assertEquals(R.drawable.paper1, shadowOf(page.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void menuOpensLoginAndBackAsksAgainBeforeLeaving() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.sett_login);
		assertEquals(SettActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// A single back press only shows the press-again toast; the test never presses a second
		// time.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}
}
