package com.dranerel.sql;

import com.example.inankaiapp.HttUtil;

/**
 * Asks the app's server how many campus events a type has.
 */
public class Get_eventCount_with_id
{
	/** The count, or 0 when the server can't be asked or answers no number. */
	public int geteventCount(int typeId)
	{
		try
		{
			return Integer.parseInt(HttUtil.getRequest(
					HttUtil.getServer() + "/app/inankai/eventcount.php?type=" + typeId).trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
