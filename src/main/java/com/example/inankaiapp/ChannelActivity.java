/*
 * Loads the chosen and unchosen channels from ChannelManage into two grids backed by live lists. A
 * tap moves an item between those lists in memory only. goHome writes both lists back, so the
 * database changes only when the screen is left by up or back.
 */
package com.example.inankaiapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.List;

/**
 * Channel management: a tap moves a channel between the chosen and the other ones; leaving
 * saves the choice and opens HomeActivity.
 */
public class ChannelActivity extends HomeChildActivity {
	private ChannelManage manage;
	private List<ChannelItem> userChannelList, otherChannelList;
	private ArrayAdapter<ChannelItem> userAdapter, otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_activity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// On first use getUserChannel seeds all 13 channels as chosen, so the other list starts
		// empty.
		manage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
		userChannelList = manage.getUserChannel();
		otherChannelList = manage.getOtherChannel();
		// The adapters wrap the same lists the taps change, so notifyDataSetChanged is all a
		// refresh needs; ChannelItem.toString supplies the tile text.
		userAdapter = new ArrayAdapter<ChannelItem>(this, R.layout.subscribe_category_item, R.id.text_item, userChannelList);
		otherAdapter = new ArrayAdapter<ChannelItem>(this, R.layout.subscribe_category_item, R.id.text_item, otherChannelList);
		GridView userGridView = (GridView) findViewById(R.id.userGridView);
		GridView otherGridView = (GridView) findViewById(R.id.otherGridView);
		userGridView.setAdapter(userAdapter);
		otherGridView.setAdapter(otherAdapter);
		userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Removes by position and appends to the end of the other list: tapping the first
				// chosen tile makes it the last other one, and saving then gives it the highest
				// orderId there.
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

	/** Leaving saves the choice first. */
	@Override
	protected void goHome() {
		// Each save updates only the channels in its own list, so both must run for a moved
		// channel to change side and get its new orderId.
		manage.saveUserChannel(userChannelList);
		manage.saveOtherChannel(otherChannelList);
		super.goHome();
	}
}
