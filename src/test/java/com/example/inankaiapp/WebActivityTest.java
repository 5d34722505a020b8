package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	@Test
	public void loadsTheGivenPageAndUpGoesBackThenHome() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
		intent.putExtra("HTTP", "http://campus-portal.example/phonebook");
		intent.putExtra("TITLE", "南开黄页");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(view);
		assertEquals("http://campus-portal.example/phonebook", shadow.getLastLoadedUrl());

		shadow.setCanGoBack(true);
		shadowOf(web).clickMenuItem(android.R.id.home);
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(web.isFinishing());

		shadow.setCanGoBack(false);
		shadowOf(web).clickMenuItem(android.R.id.home);
		assertTrue(web.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutAnAddressLoadsThePortalAndMenuGoesHome() {
		ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
		WebActivity web = controller.get();
		assertEquals("http://portal.example", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		shadowOf(web).clickMenuItem(R.id.web_back);
		assertTrue(web.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
	}
}
