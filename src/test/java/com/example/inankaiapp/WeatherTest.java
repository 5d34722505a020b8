package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	private static Map<?, ?> row(ListView list, int position) {
		return (Map<?, ?>) list.getAdapter().getItem(position);
	}

	@Test
	public void showsTheAirQualityIndexRowsAndTodaysWeather() {
		weatherActivity weather = Robolectric.buildActivity(weatherActivity.class).setup().get();
		final ListView list = (ListView) weather.findViewById(R.id.array);
		TestSupport.waitFor(() -> "87".equals(row(list, 0).get("describe")));
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("AQI", row(list, 0).get("title"));
		assertEquals("穿衣", row(list, 1).get("title"));
		assertEquals("5℃ 晴", ((TextView) weather.findViewById(R.id.simple)).getText().toString());
	}

	@Test
	public void withoutNetworkShowsNoInformationRows() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		weatherActivity weather = Robolectric.buildActivity(weatherActivity.class).setup().get();
		ListView list = (ListView) weather.findViewById(R.id.array);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("无相关信息", row(list, 4).get("title"));
		assertEquals("无相关信息", row(list, 4).get("describe"));
	}
}
