/*
 * Resolves the package's launcher activity from the manifest, builds it through Robolectric's
 * setup lifecycle, and prints the server address, the number of home tiles and the chosen channel
 * names. It then waits until HomeActivity's links array holds a fifth entry and prints every
 * banner link.
 */
package com.example.inankaiapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app (not a test; the default Surefire pattern skips it): runs the manifest's
 * launcher activity under Robolectric against -Dinankai.server and prints the home screen.
 * mvn -B -q test -Dtest=AppLauncher -Dinankai.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.inankaiapp");
		// asSubclass throws ClassCastException if the manifest's launcher is not an Activity; the
		// cast below further expects it to be HomeActivity.
		java.lang.Class<? extends Activity> launcher = java.lang.Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		final HomeActivity home = (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("server: " + HttUtil.getServer());

		TableLayout table = (TableLayout) home.findViewById(R.id.tbl1);
		// Sums the children of every TableRow in tbl1, so the printed tile count can be set
		// against the chosen channels printed with it.
		int tiles = 0;
		for (int row = 0; row < table.getChildCount(); row++) {
			tiles += ((TableRow) table.getChildAt(row)).getChildCount();
		}
		List<String> names = new ArrayList<String>();
		for (ChannelItem channel : ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getUserChannel()) {
			names.add(channel.getName());
		}
		System.out.println("home tiles (" + tiles + "): " + names);

		// waitFor polls this condition; links[4] being set is taken as the banner links having
		// loaded.
		TestSupport.waitFor(() -> home.links[4] != null);
		for (String link : home.links) {
			System.out.println("banner link: " + link);
		}
	}
}
