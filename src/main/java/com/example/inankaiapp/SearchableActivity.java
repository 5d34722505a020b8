/*
 * Shows the user's courses as a list and narrows it when a search arrives. Course records come
 * through ClassOperations, which must be opened before the list is built and is closed in
 * onDestroy. getData turns each course into a map keyed "back", "title", "type", "grades" and
 * "score", which ListAdapter binds to the matching view ids. A search intent, at launch or later,
 * stores its query and rebuilds the adapter, so getData switches from all courses to searchClass
 * results.
 */
package com.example.inankaiapp;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchableActivity extends Activity{

	SqliteHelper mySqlite;
	ClassOperations classoperations;
	String userName;
	/**
	 * Null until a search intent arrives; it is never cleared, so every later getData call keeps
	 * filtering by the last query.
	 */
	String query;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState){
		
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.search_class);
	ListView listview=(ListView) findViewById(R.id.class_search);
	classoperations=new ClassOperations(SearchableActivity.this);
	// Opened before the adapter is built, because getData reads through classoperations.
	classoperations.open();
		ListAdapter adapter=new ListAdapter(
				SearchableActivity.this,
				getData(),
				R.layout.showitem,
				new String[]{
					"back","title","type","grades","score"
				},
				new int[]{
					R.id.backitem,
					R.id.title,
					R.id.type,
					R.id.grades,
					R.id.score
				}
		);
		listview.setAdapter(adapter);
	// The adapter above was built with query still null and shows every course; if the activity
	// was launched by a search, this replaces it with the filtered list.
	doSearchQuery(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent){
	
	super.onNewIntent(intent);
	// getIntent still returns the launching intent, so the new one is passed in directly.
	doSearchQuery(intent);
	}
	
	@Override
	protected void onDestroy(){
	classoperations.close();
	super.onDestroy();
	}
	
	private void doSearchQuery(Intent intent){
		// Intents with any other action leave both query and the shown list unchanged.
		if(Intent.ACTION_SEARCH.equals(intent.getAction())){
			query=intent.getStringExtra(SearchManager.QUERY);
			ListView listview=(ListView) findViewById(R.id.class_search);
			listview.setAdapter(new ListAdapter(this, getData(), R.layout.showitem,
					new String[]{"back","title","type","grades","score"},
					new int[]{R.id.backitem, R.id.title, R.id.type, R.id.grades, R.id.score}));
		}
	}
	
	private List<Map<String,Object>> getData(){
		List<Class> classlist=new ArrayList<Class>();
		
		// with a search query only the courses whose name starts with it
		classlist=query==null ? classoperations.getAllClasses() : classoperations.searchClass(query);
		if(classlist==null){
			Log.e("classlist","null");			
		}
		else{
			Log.e("classlist","exist");
			Log.e("classlistlength",String.valueOf(classlist.size()));
		}		
		List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
		Class newclass;
		for (int i = 0; i < classlist.size(); i++) {
			newclass=classlist.get(i);
			char[] type=newclass.getType().toCharArray();		
			Map<String,Object> map=new HashMap<String,Object>();
			
			// background picture chosen by the first letter of the class type
			switch(type[0]){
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
			// For a type "B2" the row shows the label plus "B2" and gets the classb_b background.
			map.put("type", "类型:" + newclass.getType());
			map.put("grades", "学分:" + newclass.getGrades());
			map.put("score", "分数:" + newclass.getScore());
			list.add(map);
		}
		return list;
	}
	
	
}
