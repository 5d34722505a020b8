/*
 * Shows the stored courses as a list and lets the user search them by name prefix. onCreate opens
 * ClassOperations and fills the list through getData; submitting text in the action-bar SearchView
 * swaps in a new adapter built by searchData on a different row layout. getData and searchData
 * both turn Class objects into maps whose keys pair with view ids by position in the adapter's
 * from and to arrays. Both the up button and the back key start HomeActivity and finish this
 * screen.
 */
package com.example.inankaiapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassPerform extends Activity {
	
	SqliteHelper mySqlite;
	ClassOperations classoperations;
	SearchView searchView; /* Actionbar */
	MenuItem searchItem;
	ListView listview;
	ListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class);
		Log.e("create","create");
		listview=(ListView) findViewById(R.id.classlist);
		ActionBar actionBar=getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		classoperations=new ClassOperations(this);
		// Must run before getData, which queries through the database this call sets.
		classoperations.open();
		// Each key in from pairs with the id at the same place in to; getData never puts a "pass"
		// entry in any row map.
		adapter = new ListAdapter(this, getData(),
				R.layout.classboard, new String[] { "back", "title", "pass", "type", "grades","score" },
				new int[] {R.id.class_left, R.id.class_title, R.id.class_right, R.id.class_des1, R.id.class_des2 ,R.id.class_mark});
		listview.setAdapter(adapter);
		Log.e("create23","create23");
	}
	
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Class> classlist = classoperations.getAllClasses();
		if (classlist==null){Log.e("classlist","null");}
		else{
			Log.e("classlist", "exist");
			Log.e("classlistlength",String.valueOf(classlist.size()));
		}
		for (int i=0;i<classlist.size();i++){
			Class newclass = classlist.get(i);
			// Each type must hold at least one character, since its first letter is read; A to E
			// choose a background image and any other letter leaves "back" unset.
			char[] num = newclass.getType().toCharArray();
			Map<String, Object> map = new HashMap<String, Object>();
			switch(num[0]){
			case 'A':
				map.put("back", R.drawable.classb_a);
				break;
			case 'B':
				map.put("back", R.drawable.classb_b);
				break;
			case 'C':
				map.put("back", R.drawable.classb_c);
				break;
			case 'D':
				map.put("back", R.drawable.classb_d);
				break;
			case 'E':
				map.put("back", R.drawable.classb_e);
				break;
			}

			map.put("title", newclass.getName());
			map.put("type", "类型:"+newclass.getType());
			map.put("grades", "学分:"+newclass.getGrades());
			map.put("score", "分数:"+newclass.getScore());
			list.add(map);
		}
		return list;
	}
	
	/**
	 * A null query leaves the current list in place; otherwise the list moves to the showitem
	 * layout, whose five keys have no "pass" entry.
	 */
	private void displayResults(String query) {
		if (query!=null){
			String[] from = { "back", "title", "type" ,"grades" ,"score" };
			int[] to = { R.id.backitem, R.id.title, R.id.type, R.id.grades , R.id.score};
			ListAdapter adapter = new ListAdapter(this, searchData(query), R.layout.showitem, from, to);
			listview.setAdapter(adapter);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		// Takes the first item of mainmenu as the search item, so that item must carry a
		// SearchView action view.
		searchItem = menu.getItem(0);
		searchView = (SearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			public boolean onQueryTextSubmit(String query) {
				displayResults(query);
				return true;
			}
			// Returning false lets the SearchView handle typing itself; the list only changes on
			// submit.
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// The action-bar up button starts HomeActivity as a new activity and finishes this one
		// instead of relying on the back stack.
		case android.R.id.home:
			Intent intent = new Intent();
			intent.setClass(ClassPerform.this, HomeActivity.class);
            startActivity(intent);
            finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Back starts HomeActivity and finishes this screen; false is returned for every key, back
	 * included.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
    		Intent intent = new Intent();
			intent.setClass(ClassPerform.this, HomeActivity.class);
            startActivity(intent);
            finish();
		}
		return false;
	}
	
	/**
	 * Same row building as getData, but over courses whose name starts with name.
	 */
	private List<Map<String, Object>> searchData(String name) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Class> classlist = classoperations.searchClass(name);
		if (classlist==null){Log.e("classlist","null");}
		else{
			Log.e("classlist", "exist");
			Log.e("classlistlength",String.valueOf(classlist.size()));
		}
		for (int i=0;i<classlist.size();i++){
			Class newclass = classlist.get(i);
			char[] num = newclass.getType().toCharArray();
			Map<String, Object> map = new HashMap<String, Object>();
			switch(num[0]){
			case 'A':
				map.put("back", R.drawable.classb_a);
				break;
			case 'B':
				map.put("back", R.drawable.classb_b);
				break;
			case 'C':
				map.put("back", R.drawable.classb_c);
				break;
			case 'D':
				map.put("back", R.drawable.classb_d);
				break;
			case 'E':
				map.put("back", R.drawable.classb_e);
				break;
			}

			map.put("title", newclass.getName());
			map.put("type", "类型:"+newclass.getType());
			map.put("grades", "学分:"+newclass.getGrades());
			// Here the score label starts with three spaces, unlike the one built in getData.
			map.put("score", "   分数:"+newclass.getScore());
			list.add(map);
		}
		return list;
	}
}
