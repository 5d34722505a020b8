package com.dranerel.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dranerel.async.Get_event_with_id_task;
import com.dranerel.async.LoadImageTask;
import com.example.inankaiapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of campus events: the events of type id, one row each, as many as the server counts.
 * Each row is filled by its own LoadImageTask; a tap opens Infosdetail_Activity with the row map.
 */
public class Fragment_with_Id extends Fragment
{
	private int id;
	private final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter adapter;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ListView listView = (ListView) inflater.inflate(R.layout.fragment, container, false);
		adapter = new SimpleAdapter(getActivity(), rows, R.layout.fragment_listview_item_layout,
				new String[] { "title", "starttime", "endtime", "place" },
				new int[] { R.id.fragment_listView_item_textView_title,
						R.id.fragment_listView_item_textView_starttime,
						R.id.fragment_listView_item_textView_endtime,
						R.id.fragment_listView_item_textView_place });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable("item_info_map", rows.get(position));
				Intent intent = new Intent(getActivity(), Infosdetail_Activity.class);
				intent.putExtra("item_info_bundle", bundle);
				startActivity(intent);
			}
		});
		new Get_event_with_id_task().execute(id, this);
		return listView;
	}

	/**
	 * Called by Get_event_with_id_task on its background thread, so the rows are built on the UI
	 * thread.
	 */
	public void setEventMaxCount(final int count)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				rows.clear();
				for (int position = 0; position < count; position++)
				{
					HashMap<String, Object> row = new HashMap<String, Object>();
					rows.add(row);
					new LoadImageTask().execute(position, id, adapter, row);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
}
