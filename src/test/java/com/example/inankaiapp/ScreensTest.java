/*
 * Opens screens reached from HomeActivity and checks that each returns home through the up item or
 * the back key, which HomeChildActivity turns into starting HomeActivity and finishing. openTile
 * goes through a real tile click, so the screen gets the intent the home screen built.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void startServer() throws Exception {
		TestSupport.startServer();
	}

	private static void assertGoesHome(Activity screen) {
		// Both checks are needed: finishing alone would also pass if the screen closed without
		// opening home.
		assertTrue(screen.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the home tile at the given place; the tiles stand three to a row. */
	private static Activity openTile(int tile) throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Tile n stands in row n / 3, column n % 3: tile 4 is row 1, column 1, and tile 11 is row
		// 3, column 2.
		TableLayout table = (TableLayout) home.findViewById(R.id.tbl1);
		((TableRow) table.getChildAt(tile / 3)).getChildAt(tile % 3).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The started class is loaded by name and built with the same intent, so any extras the
		// tile set reach the screen.
		java.lang.Class<? extends Activity> screen = java.lang.Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void calendarAndAboutUsOpenFromTheirTilesAndReturnHome() throws Exception {
		// Tile 4 is the fifth default channel and tile 11 the twelfth, in ChannelManage's order.
		Activity calendar = openTile(4);
		assertTrue(calendar instanceof CalActivity);
		shadowOf(calendar).clickMenuItem(android.R.id.home);
		assertGoesHome(calendar);

		Activity about = openTile(11);
		assertTrue(about instanceof AboutUsActivity);
		about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertGoesHome(about);
	}

	@Test
	public void evaluationShowsItsHintsAndReturnsHome() {
		// EvaActivity is built directly, not opened from a tile.
		EvaActivity eva = Robolectric.buildActivity(EvaActivity.class).setup().get();
		assertEquals(eva.getString(R.string.evahint1), ((TextView) eva.findViewById(R.id.textEva)).getText().toString());
		assertEquals(eva.getString(R.string.evahint2), ((TextView) eva.findViewById(R.id.textEva2)).getText().toString());
		shadowOf(eva).clickMenuItem(android.R.id.home);
		assertGoesHome(eva);
	}
}
