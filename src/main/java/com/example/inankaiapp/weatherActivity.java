/*
 * Shows current weather and a list of indices fetched as JSON from HttUtil.getServer(). When a
 * network is connected, onCreate requests /api/weather/baidu.php, shows a provisional list built
 * from empty arrays, and parses the reply on a ReadRunnable thread. That thread fills pm25 and the
 * index and forecast arrays, and sets the two summary texts through runOnUiThread. It then sends
 * message 291 so mHandler rebuilds the adapter from the filled arrays. Without a network the list
 * shows five placeholder rows and nothing is requested.
 */
package com.example.inankaiapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class weatherActivity extends Activity {
	private ImageView blank, backGro, moreDetail;
	private TextView simple, details;
	ListAdapter adapter;
	Handler mHandler;
	Context context;
	private ListView listview;
	private int displaywidth, displayheight;
	public static final String BROADCAST_ACTION = "com.android.example.HTTUTIL";
	ConnectivityManager cManager;
	NetworkInfo info;
	String weather;
	String date;
	TextView city;
	String temp;
	String tempNow;
	int pm25;
	String result;
	/**
	 * The index arrays hold six slots filled by ReadRunnable from the reply's index list; the
	 * forecast arrays are allocated with four slots on each parse.
	 */
	String indexValues[], indexTitles[], indexDescriptions[], winds[], temperatures[], weathers[];
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	Map<String, String> map = null;
	List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
	Map<String, String> map1 = null;

	public void setupDisplay() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		displaywidth = metric.widthPixels;
		displayheight = metric.heightPixels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		setupDisplay();
		result = new String();
		context = getApplicationContext();
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// 获得控件
		backGro = (ImageView) findViewById(R.id.backgro);
		blank = (ImageView) findViewById(R.id.blank);
		moreDetail = (ImageView) findViewById(R.id.details);
		listview = (ListView) findViewById(R.id.array);

		backGro.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.weatherback, displaywidth, displayheight / 3));
		blank.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.w_roundangle, displaywidth, displayheight / 6));
		moreDetail.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.w_blank, displaywidth, displayheight / 10));

		simple = (TextView) findViewById(R.id.simple);
		details = (TextView) findViewById(R.id.more);
		// Built on the main thread so the adapter swap for message 291 runs there; passing through
		// the queue also puts the read after the worker's writes.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 291) {
					adapter = new ListAdapter(context, getData(), R.layout.vlist, new String[] { "title", "describe" }, new int[] { R.id.title, R.id.describe });
					listview.setAdapter(adapter);
				}

			}
		};
		// 获取网络信息

		indexValues = new String[] { "", "", "", "", "", "" };
		
		indexTitles = new String[] { "", "", "", "", "", "" };
		
		indexDescriptions = new String[] { "", "", "", "", "", "" };
		cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		info = cManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// first.
		if (info != null && info.isAvailable() && info.isConnected()) {
			Intent intent = new Intent(BROADCAST_ACTION);
			try {
				// On InterruptedException or ExecutionException result stays the empty string set
				// above, so ReadRunnable fails with JSONException and the list keeps its empty
				// rows.
				result = HttUtil.getRequest(HttUtil.getServer() + "/api/weather/baidu.php");
				Log.e("result", result);
				intent.putExtra("results", result);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
			new Thread(new ReadRunnable(result)).start();
			// Provisional adapter from the still-empty arrays with pm25 at 0; it is replaced when
			// message 291 arrives.
			adapter = new ListAdapter(weatherActivity.this, getData(), R.layout.vlist, new String[] { "title", "describe" }, new int[] { R.id.title, R.id.describe });
		} else {
			// getData1 yields five placeholder rows and no AQI row.
			adapter = new ListAdapter(weatherActivity.this, getData1(), R.layout.vlist, new String[] { "title", "describe" }, new int[] { R.id.title, R.id.describe });
		}

		listview.setAdapter(adapter);

	}

	/**
	 * Sums each row's height plus the dividers between rows, e.g. six rows of 100 px with 2 px
	 * dividers give 600 + 2 × 5 = 610. measure(0, 0) passes UNSPECIFIED specs, so each row reports
	 * its natural height.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {

		// 获取listview的adapter

		ListAdapter listAdapter = (ListAdapter) listView.getAdapter();

		if (listAdapter == null) {

			return;

		}

		int totalHeight = 0;

		int len = listAdapter.getCount();

		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目

			View listItem = listAdapter.getView(i, null, listView);

			// 计算子项View 的宽高

			listItem.measure(0, 0);

			// 统计所有子项的总高度

			totalHeight += listItem.getMeasuredHeight();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);

	}

	/**
	 * Six rows: AQI with pm25 first, then indices 0 to 4 as value, "。", description; slot 5 of the
	 * arrays is never shown.
	 */
	private List<Map<String, String>> getData() {
		Log.e("getData", "Yes");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("title", "AQI");
		map1.put("describe", String.valueOf(pm25));

		list.add(map1);

		for (int i = 0; i < 5; i++) {

			Map<String, String> map = new HashMap<String, String>();
			map.put("title", indexTitles[i]);
			map.put("describe", indexValues[i] + "。" + indexDescriptions[i]);
			list.add(map);
		}
		Log.e("list", list.toString());
		return list;
	}

	private List<Map<String, String>> getData1() {
		Log.e("getData", "Yes");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < 5; i++) {

			Map<String, String> map = new HashMap<String, String>();
			map.put("title", "无相关信息");
			map.put("describe", "无相关信息");
			list.add(map);
		}
		Log.e("list", list.toString());
		return list;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		}
		// Returns true for every item, so super is not consulted.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}

	class ReadRunnable implements Runnable {
		String json;

		public ReadRunnable(String json) {
			this.json = json;
		}

		public void run() {
			try {
				Log.e("MyReceive", "Yes");
				// Reads results[0], its pm25 int, its index list and its weather_data list; any
				// missing key or wrong type throws JSONException and skips the rest of the parse.
				JSONObject root = new JSONObject(json);
				JSONArray results = root.getJSONArray("results");

				JSONObject cityWeather = results.getJSONObject(0);
				pm25 = cityWeather.getInt("pm25");
				Log.e("pm25", String.valueOf(pm25));

				JSONArray indexes = cityWeather.getJSONArray("index");

				// Entry j goes to slot j; more than six entries throw
				// ArrayIndexOutOfBoundsException, which the JSONException catch does not cover, so
				// message 291 is then not sent.
				for (int j = 0; j < indexes.length(); j++) {
					JSONObject index = indexes.getJSONObject(j);
					String title = index.getString("title");
					String zs = index.getString("zs");
					String des = index.getString("des");
					indexValues[j] = zs;
					indexTitles[j] = title;
					indexDescriptions[j] = des;
				}
				for (int k = 0; k < indexValues.length; k++) {
					Log.e("array", indexValues[k]);

				}

				Log.e("ss1", indexValues[1]);
				Log.e("ss5", indexTitles[1]);

				winds = new String[4];
				temperatures = new String[4];
				weathers = new String[4];
				JSONArray weatherData = cityWeather.getJSONArray("weather_data");
				JSONObject today = weatherData.getJSONObject(0);

				String dateString = today.getString("date");
				// 正则表达式
				String filter = "\\(实时：(.*)\\)";
				Pattern pattern = Pattern.compile(filter);
				Matcher matcher = pattern.matcher(dateString);
				while (matcher.find()) {
					tempNow = matcher.group(1);
				}

				// Day k fills slot k of the three four-slot arrays; slot 0 is used as today and
				// slot 1 as tomorrow in the summary below.
				for (int k = 0; k < weatherData.length(); k++) {
					JSONObject day = weatherData.getJSONObject(k);
					String temperature = day.getString("temperature");
					String wind = day.getString("wind");
					String weather = day.getString("weather");
					temperatures[k] = temperature;
					winds[k] = wind;
					weathers[k] = weather;
				}
				// views change only on the UI thread
				runOnUiThread(new Runnable() {
					public void run() {
						// A null field prints as "null" here, e.g. tempNow when the date had no 实时
						// part, or the slot 1 values when weather_data has only one day.
						simple.setText(tempNow + " " + weathers[0]);
						details.setText("风力:" + winds[0] + " 气温:" + temperatures[0] + "\n明日:" + weathers[1] + " " + temperatures[1] + " " + winds[1]);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Sent after the try whether or not parsing succeeded, so the list is rebuilt even
			// from partly filled arrays.
			mHandler.sendEmptyMessage(291);
		}
	}

}
