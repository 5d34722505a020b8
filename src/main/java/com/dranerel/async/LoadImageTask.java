/*
 * Fetches event rows for a page position and fragment id in the background and parses the JSON
 * array. Then, on the UI thread, it writes the parsed fields into one list row's map and refreshes
 * the row's SimpleAdapter. The fields carry the parsed values from doInBackground to
 * onPostExecute, so the map is only updated after the fetch has finished.
 */
package com.dranerel.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.SimpleAdapter;

import com.dranerel.sql.Communicate_with_mysql;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadImageTask extends AsyncTask<Object, Object, Bitmap>
{
	private SimpleAdapter sa;
	private Integer position, fragmentid;
	private JSONArray ja;
	private String title,speaker,starttime,
	endtime,place,sponsor,classname,detail;
	
	private HashMap<String,Object> hashmap;
	private boolean isRunning;

	private Communicate_with_mysql cwm;

	/**
	 * params must be, in order, an Integer position, an Integer fragment id, the SimpleAdapter and
	 * the row's HashMap.
	 */
	@Override
	protected Bitmap doInBackground(Object... params)
	{
		isRunning = true;
		position = (Integer) params[0];
		fragmentid = (Integer) params[1];
		sa = (SimpleAdapter) params[2];
		hashmap = (HashMap<String, Object>) params[3];

		cwm = new Communicate_with_mysql();
		try
		{
			ja = new JSONArray(cwm.request(position, fragmentid));
			if (ja != null && ja.length() > 0)
			{
				// Each pass overwrites the same fields, so only the last element's values reach
				// the map.
				for (int i = 0; i < ja.length(); i++)
				{
					JSONObject jo = ja.getJSONObject(i);
					title = jo.getString("title");
					speaker = jo.getString("speaker");
					starttime = jo.getString("startfmt");
					endtime = jo.getString("endfmt");
					place = jo.getString("place");
					sponsor = jo.getString("sponsor");
					classname = jo.getString("classname");
					detail = jo.getString("detail");
				}
			}
		} 
		catch (JSONException e)
		{
			// A Notice string in place of an array produces this exact parser message, and the row
			// then shows a no-more-information title; any other parse error shows an error title.
			if (e.getMessage().equals(
					"Value Notice of type java.lang.String cannot be converted to JSONArray"))
				title = "无更多信息";
			else
				title = "TAT数据库读取出错啦";
			Log.e("看JSON数据错误", e.getMessage());

		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		hashmap.remove("title");
		hashmap.remove("info");
		hashmap.put("title", title);
		hashmap.put("speaker", speaker);
		hashmap.put("starttime", starttime);
		hashmap.put("endtime", endtime);
		hashmap.put("place", place);
		hashmap.put("sponsor", sponsor);
		hashmap.put("classname", classname);
		hashmap.put("detail", detail);
		
		if(result!=null)
		{
			hashmap.remove("img");
			hashmap.put("img", result);
		}
		sa.notifyDataSetChanged();
		isRunning = false;
	}

}
