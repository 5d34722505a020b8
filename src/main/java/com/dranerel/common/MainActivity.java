/*
 * Hosts nine Fragment_with_Id pages in a ViewPager with matching action bar tabs, and keeps the
 * two in step: swiping a page selects its tab, and selecting a tab moves the pager. onCreate must
 * call setupActionBar, then setupViewPager, then setupTabs, since the tabs read the action bar and
 * adapter those steps create. The fragment array is allocated in the constructor and filled in
 * setupViewPager with ids 0 to 8. Both the up button and the back key open HomeActivity and finish
 * this activity.
 */
package com.dranerel.common;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.example.inankaiapp.HomeActivity;
import com.example.inankaiapp.R;
import com.dranerel.async.LoadImageTask;

public class MainActivity extends FragmentActivity
{
	/**
	 * Number of pages and tabs.
	 */
	private static final int FRAGMENT_INDEX = 9;
	private LoadImageTask lit;
	private ActionBar ab;
	private ViewPagerAdapter vpa;
	private ViewPager vp;
	/**
	 * True until the first up press, which then launches HomeActivity; later up presses fall
	 * through to the superclass.
	 */
	private boolean buttonClickable;
	private Fragment_with_Id[] fragmentwithids = null;
	
	public Context getContext()
	{
		return this;
	}

	public MainActivity()
	{
		fragmentwithids = new Fragment_with_Id[FRAGMENT_INDEX];
		lit=new LoadImageTask();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ievent_main);
		buttonClickable = true;
		setupActionBar();
		setupViewPager();
		setupTabs();

	}

	public void setupActionBar()
	{
		ab = getActionBar();
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
	}

	public void setupViewPager()
	{

		vpa = new ViewPagerAdapter(getSupportFragmentManager());
		vp = (ViewPager) findViewById(R.id.mainActivity_viewPager);
		vp.setOffscreenPageLimit(FRAGMENT_INDEX); // keep all fragments
													// alive offscreen
		vp.setAdapter(vpa);
		vp.getTop();// 获取vp顶部位置，结果未使用。

		// Each fragment gets its index as its id, so page i's fragment has id i and getItem can
		// return it by position.
		for (int i = 0; i < FRAGMENT_INDEX; i++)
		{
			fragmentwithids[i] = new Fragment_with_Id();
			fragmentwithids[i].setId(i);
		}

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// Keeps the selected tab in step with a swipe; selecting the tab in turn calls
				// onTabSelected, which sets the pager to the same item.
				getActionBar().setSelectedNavigationItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				switch (state)
				{
				case ViewPager.SCROLL_STATE_IDLE:
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					break;
				}
			}

		});

	}

	public void setupTabs()
	{
		// Adds one tab per page, in page order, so tab position equals page index.
		for (int i = 0; i < vpa.getCount(); i++)
		{
			ab.addTab(ab.newTab().setText(vpa.getFragmentTitle(i))
					.setTabListener(new ActionBar.TabListener()
					{
						@Override
						public void onTabUnselected(ActionBar.Tab tab,
								android.app.FragmentTransaction ft)
						{
						}

						@Override
						public void onTabSelected(ActionBar.Tab tab,
								android.app.FragmentTransaction ft)
						{
							vp.setCurrentItem(tab.getPosition());
						}

						@Override
						public void onTabReselected(ActionBar.Tab tab,
								android.app.FragmentTransaction ft)
						{
						}
					}));

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnV = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			// Only the first up press launches HomeActivity and clears the flag; any later press
			// is handed to the superclass.
			if (buttonClickable)
			{
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, HomeActivity.class);
				startActivity(intent);
				buttonClickable = false;
				finish();
			}
			else
			{
				returnV = super.onOptionsItemSelected(item);
			}
			break;

		default:
			returnV = super.onOptionsItemSelected(item);
			break;
		}
		return returnV;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back opens HomeActivity and finishes this activity; returning false for every key
		// reports the event as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent=new Intent();
			intent.setClass(MainActivity.this,HomeActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}

	public class ViewPagerAdapter extends FragmentPagerAdapter
	{

		public ViewPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Returns the fragment built in setupViewPager; valid positions are 0 to 8, matching
			// getCount.
			return fragmentwithids[position];
		}

		@Override
		public int getCount()
		{
			return FRAGMENT_INDEX;
		}

		/**
		 * Maps positions 0 to 8 to the nine title strings, so position 4 gives fragment_5_title;
		 * any other position returns null.
		 */
		public String getFragmentTitle(int position)
		{
			String title = null;
			switch (position)
			{
			case 0:
				title = getString(R.string.fragment_1_title);
				break;
			case 1:
				title = getString(R.string.fragment_2_title);
				break;
			case 2:
				title = getString(R.string.fragment_3_title);
				break;
			case 3:
				title = getString(R.string.fragment_4_title);
				break;
			case 4:
				title = getString(R.string.fragment_5_title);
				break;
			case 5:
				title = getString(R.string.fragment_6_title);
				break;
			case 6:
				title = getString(R.string.fragment_7_title);
				break;
			case 7:
				title = getString(R.string.fragment_8_title);
				break;
			case 8:
				title = getString(R.string.fragment_9_title);
				break;
			default:
				break;
			}
			return title;
		}
	}
}
