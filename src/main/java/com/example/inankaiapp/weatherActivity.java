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
	public static final String RECI_COAST = "com.android.example.HTTUTIL";
	ConnectivityManager cManager;
	NetworkInfo info;
	String weather;
	String date;
	TextView city;
	String temp;
	String tempNow;
	int pm25;
	String reslut;
	String ss1[], ss5[], ss6[], ss2[], ss3[], ss4[];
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
		reslut = new String();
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
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 291) {
					adapter = new ListAdapter(context, getData(), R.layout.vlist, new String[] { "title", "describe" }, new int[] { R.id.title, R.id.describe });
					listview.setAdapter(adapter);
				}

			}
		};
		// 获取网络信息

		ss1 = new String[] { "", "", "", "", "", "" };
		
		ss5 = new String[] { "", "", "", "", "", "" };
		
		ss6 = new String[] { "", "", "", "", "", "" };
		cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable() && info.isConnected()) {
			Intent intent = new Intent(RECI_COAST);
			try {
				reslut = HttUtil.getRequest(HttUtil.getServer() + "/api/weather/baidu.php");
				Log.e("result", reslut);
				intent.putExtra("results", reslut);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
			new Thread(new ReadRunnable(reslut)).start();
			adapter = new ListAdapter(weatherActivity.this, getData(), R.layout.vlist, new String[] { "title", "describe" }, new int[] { R.id.title, R.id.describe });
		} else {
			adapter = new ListAdapter(weatherActivity.this, getData1(), R.layout.vlist, new String[] { "title", "describe" }, new int[] { R.id.title, R.id.describe });
		}

		listview.setAdapter(adapter);

	}

	public void setListViewHeightBasedOnChildren(ListView listView) {

		// 获取listview的adapter

		ListAdapter listAdapter = (ListAdapter) listView.getAdapter();

		if (listAdapter == null) {

			return;

		}

		int totalHeight = 0;

		int len = listAdapter.getCount();

		for (int i = 0, len1 = len; i < len1; i++) { // listAdapter.getCount()返回数据项的数目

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

	private List<Map<String, String>> getData() {
		Log.e("getData", "Yes");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("title", "AQI");
		map1.put("describe", String.valueOf(pm25));

		list.add(map1);

		for (int i = 0; i < 5; i++) {

			Map<String, String> map = new HashMap<String, String>();
			map.put("title", ss5[i]);
			map.put("describe", ss1[i] + "。" + ss6[i]);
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

		public ReadRunnable(String intent) {
			this.json = intent;
		}

		public void run() {
			try {
				Log.e("MyReceive", "Yes");
				JSONObject jsonfirst = new JSONObject(json);
				JSONArray jsonone = jsonfirst.getJSONArray("results");

				JSONObject jsontwo = jsonone.getJSONObject(0);
				pm25 = jsontwo.getInt("pm25");
				Log.e("pm25", String.valueOf(pm25));

				JSONArray jsontwo1 = jsontwo.getJSONArray("index");

				for (int j = 0; j < jsontwo1.length(); j++) {
					JSONObject jsontwo1ll = jsontwo1.getJSONObject(j);
					String title = jsontwo1ll.getString("title");
					String zs = jsontwo1ll.getString("zs");
					String des = jsontwo1ll.getString("des");
					ss1[j] = zs;
					ss5[j] = title;
					ss6[j] = des;
				}
				for (int k = 0; k < ss1.length; k++) {
					Log.e("array", ss1[k]);

				}

				Log.e("ss1", ss1[1]);
				Log.e("ss5", ss5[1]);

				ss2 = new String[4];
				ss3 = new String[4];
				ss4 = new String[4];
				JSONArray jsontwo2 = jsontwo.getJSONArray("weather_data");
				JSONObject jsontwo2l = jsontwo2.getJSONObject(0);

				String dateString = jsontwo2l.getString("date");
				// 正则表达式
				String filter = "\\(实时：(.*)\\)";
				Pattern pattern = Pattern.compile(filter);
				Matcher matcher = pattern.matcher(dateString);
				while (matcher.find()) {
					tempNow = matcher.group(1);
				}

				for (int k = 0; k < jsontwo2.length(); k++) {
					JSONObject jsontwo2LL = jsontwo2.getJSONObject(k);
					String temperature = jsontwo2LL.getString("temperature");
					String wind = jsontwo2LL.getString("wind");
					String weather = jsontwo2LL.getString("weather");
					ss3[k] = temperature;
					ss2[k] = wind;
					ss4[k] = weather;
				}
				// views change only on the UI thread
				runOnUiThread(new Runnable() {
					public void run() {
						simple.setText(tempNow + " " + ss4[0]);
						details.setText("风力:" + ss2[0] + " 气温:" + ss3[0] + "\n明日:" + ss4[1] + " " + ss3[1] + " " + ss2[1]);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new Message();
			mHandler.sendEmptyMessage(291);
		}
	}

}
