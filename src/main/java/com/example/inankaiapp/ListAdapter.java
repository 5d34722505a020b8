package com.example.inankaiapp;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The lists' adapter: a SimpleAdapter binding each map's keys to the row's views.
 */
public class ListAdapter extends SimpleAdapter {
	public ListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
