package com.example.inankaiapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.List;

/**
 * Channel management: a tap moves a channel between the chosen and the other ones; leaving
 * saves the choice and opens HomeActivity.
 */
public class ChannelActivity extends Activity {
	private ChannelManage manage;
	private List<ChannelItem> userChannelList, otherChannelList;
	private ArrayAdapter<ChannelItem> userAdapter, otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_activity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		manage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
		userChannelList = manage.getUserChannel();
		otherChannelList = manage.getOtherChannel();
		userAdapter = new ArrayAdapter<ChannelItem>(this, R.layout.subscribe_category_item, R.id.text_item, userChannelList);
		otherAdapter = new ArrayAdapter<ChannelItem>(this, R.layout.subscribe_category_item, R.id.text_item, otherChannelList);
		GridView userGridView = (GridView) findViewById(R.id.userGridView);
		GridView otherGridView = (GridView) findViewById(R.id.otherGridView);
		userGridView.setAdapter(userAdapter);
		otherGridView.setAdapter(otherAdapter);
		userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				otherChannelList.add(userChannelList.remove(position));
				userAdapter.notifyDataSetChanged();
				otherAdapter.notifyDataSetChanged();
			}
		});
		otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				userChannelList.add(otherChannelList.remove(position));
				userAdapter.notifyDataSetChanged();
				otherAdapter.notifyDataSetChanged();
			}
		});
	}

	private void saveAndGoHome() {
		manage.saveUserChannel(userChannelList);
		manage.saveOtherChannel(otherChannelList);
		Intent intent = new Intent();
		intent.setClass(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			saveAndGoHome();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndGoHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
