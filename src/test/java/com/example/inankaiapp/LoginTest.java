/*
 * Logs in through SettActivity against the in-process server and checks what Login stores: scores
 * through ClassOperations and the timetable through CurriOperations. setUp waits for the first
 * captcha, whose code the server records in StandInServer.lastCaptcha.
 */
package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private SettActivity sett;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		sett = Robolectric.buildActivity(SettActivity.class).setup().get();
		final ImageView captcha = (ImageView) sett.findViewById(R.id.valipic);
		// The screen fetches its captcha on another thread; typing a code only makes sense once it
		// is shown.
		TestSupport.waitFor(() -> captcha.getDrawable() != null);
	}

	private void logIn(String user, String password, String code) {
		((EditText) sett.findViewById(R.id.user_name)).setText(user);
		((EditText) sett.findViewById(R.id.password)).setText(password);
		((EditText) sett.findViewById(R.id.vali)).setText(code);
		// Clearing old toasts makes the wait below end on the toast of this click, not on an
		// earlier one.
		ShadowToast.reset();
		sett.findViewById(R.id.confirm).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void loginWithTheShownCodeStoresScoresAndTimetable() {
		logIn("1310001", "pass1", StandInServer.lastCaptcha);
		assertEquals("已成功读取您的信息", ShadowToast.getTextOfLatestToast());
		ClassOperations classes = new ClassOperations(sett);
		classes.open();
		// Seven scores and nine timetable rows are what the server returns for user 1310001.
		assertEquals(7, classes.getAllClasses().size());
		assertEquals("92", classes.searchClass("高等数学A").get(0).getScore());
		CurriOperations curri = new CurriOperations(sett);
		curri.open();
		assertEquals(9, curri.getAllClasses().size());

		// a changed user name logs out and fetches a new captcha
		final Bitmap old = sett.valiBitmap;
		((EditText) sett.findViewById(R.id.user_name)).setText("1310002");
		// Editing the user name drops the login at once, and a new captcha must follow.
		assertFalse(sett.logg.logined);
		TestSupport.waitFor(() -> sett.valiBitmap != old);
	}

	@Test
	public void wrongCodeToastsFailureAndStoresNothingThenTheShownCodeLogsIn() {
		// Adds one to the shown four-digit code modulo 10000, so "0417" becomes "0418" and "9999"
		// becomes "0000"; the result always differs from the shown code.
		String wrong = String.format("%04d", (Integer.parseInt(StandInServer.lastCaptcha) + 1) % 10000);
		logIn("1310002", "pass2", wrong);
		assertEquals("读取信息失败，请您检查账号密码以及网络状况", ShadowToast.getTextOfLatestToast());
		ClassOperations classes = new ClassOperations(sett);
		classes.open();
		assertEquals(0, classes.getAllClasses().size());
		// Login sets logined only after the login reply is HTTP 200, so a refused login leaves it
		// false and the next click logs in again.
		assertFalse(sett.logg.logined);

		// on the same screen, the code it shows still logs in
		logIn("1310002", "pass2", StandInServer.lastCaptcha);
		assertEquals("已成功读取您的信息", ShadowToast.getTextOfLatestToast());
		assertTrue(sett.logg.logined);
		// The same ClassOperations sees the three rows stored by the second click.
		assertEquals(3, classes.getAllClasses().size());
	}
}
