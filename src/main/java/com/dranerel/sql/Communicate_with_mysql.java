package com.dranerel.sql;

import com.example.inankaiapp.HttUtil;

/**
 * Asks the app's server for one campus event.
 */
public class Communicate_with_mysql
{
	/**
	 * The reply body for the event at position of type typeId: a JSON array, or the server's
	 * plain-text notice past the end. Never throws: a failed call yields its error text, which
	 * is not JSON.
	 */
	public String request(Integer position, Integer typeId)
	{
		try
		{
			return HttUtil.getRequest(HttUtil.getServer() + "/app/inankai/event.php?type=" + typeId
					+ "&position=" + position);
		}
		catch (Exception e)
		{
			return String.valueOf(e);
		}
	}
}
