/*
 * Shows one event's details: onCreate inflates the layout, turns on the action bar's up button,
 * then fills the views from a map passed in the launching Intent. The map comes under the bundle
 * key item_info_bundle and the entry item_info_map. It uses the keys title, img, starttime,
 * endtime, place, sponsor, classname and detail, the same keys the list rows hold. Pressing up
 * finishes the activity and returns to the caller.
 */
package com.dranerel.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.inankaiapp.R;

import java.util.HashMap;

public class Infosdetail_Activity extends Activity
{
	
	private ImageView image;
	private TextView title,starttime,endtime,place,sponsor,
						classname,detail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_detail);
		setupActionBar();
		setupEventDetial();
	}
	private void setupActionBar()
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * Assumes the Intent carries both the bundle and the map; each value is cast to String or
	 * Bitmap, so a value of another type would throw ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void setupEventDetial()
	{
		Intent intent=getIntent();
		Bundle bundle=intent.getBundleExtra("item_info_bundle");
		HashMap<String,Object> map=(HashMap<String, Object>) bundle.getSerializable("item_info_map");
		
		title=(TextView) findViewById(R.id.event_detail_title);
		title.setText((String) map.get("title"));
		
		image=(ImageView) findViewById(R.id.event_detail_imageView);
		image.setImageBitmap((Bitmap) map.get("img"));
		
		starttime=(TextView) findViewById(R.id.event_detail_starttime);
		starttime.setText((String) map.get("starttime"));
		
		endtime=(TextView) findViewById(R.id.event_detail_endtime);
		endtime.setText((String) map.get("endtime"));
		
		place=(TextView) findViewById(R.id.event_detail_place);
		place.setText((String) map.get("place"));
		
		sponsor=(TextView) findViewById(R.id.event_detail_sponsor);
		sponsor.setText((String) map.get("sponsor"));
		
		classname=(TextView) findViewById(R.id.event_detail_classname);
		classname.setText((String) map.get("classname"));
		
		detail=(TextView) findViewById(R.id.event_detail_detail);
		detail.setText((String) map.get("detail"));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.event_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up closes this screen; every other item is left to the superclass.
		boolean returnV=true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		default:
			returnV = super.onOptionsItemSelected(item);
			break;
		}
		return returnV;
	}

}
