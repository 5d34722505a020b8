/*
 * Looks up the event count for a type id off the main thread, stores it on the given
 * Fragment_with_Id as its max count, and returns it.
 */
package com.dranerel.async;

import android.os.AsyncTask;

import com.dranerel.common.Fragment_with_Id;
import com.dranerel.sql.Get_eventCount_with_id;

public class Get_event_with_id_task extends AsyncTask<Object,Object,Integer>
{
	private Get_eventCount_with_id eventcount
						=new Get_eventCount_with_id();

	private Fragment_with_Id fwi;
	@Override
	protected Integer doInBackground(Object... params)
	{
		int typeid=(Integer) params[0];
		fwi=(Fragment_with_Id) params[1];
		fwi.setEventMaxCount(eventcount.geteventCount(typeid));
		return eventcount.geteventCount(typeid);
	}

}
