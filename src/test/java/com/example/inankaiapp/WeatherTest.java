package com.example.inankaiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
	public void todaysWeatherIsWrittenOnTheUiThread() {
		ActivityController<weatherActivity> controller = Robolectric.buildActivity(weatherActivity.class).create();
		final TextView simple = (TextView) controller.get().findViewById(R.id.simple);
		final List<Thread> writers = new CopyOnWriteArrayList<Thread>();
		simple.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				writers.add(Thread.currentThread());
			}
			public void afterTextChanged(Editable s) {
			}
		});
		TestSupport.waitFor(() -> !writers.isEmpty());
		assertEquals(Looper.getMainLooper().getThread(), writers.get(0));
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
