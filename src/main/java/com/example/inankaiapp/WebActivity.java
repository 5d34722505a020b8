/*
 * Shows a web page in a WebView: the page named by the starting intent's HTTP extra, or else a
 * default portal page. A progress bar tracks loading and hides at 100, the page's title replaces
 * the action-bar title, and clicked links open in the same view. Up and back step back through the
 * page history; with no history left they open HomeActivity and close this screen. The menu's
 * web_back item goes home at once.
 */
package com.example.inankaiapp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebActivity extends Activity{
	private ProgressBar progressBar;
	private WebView browser;
	/**
	 * title starts as the app name and is shown until the page reports its own.
	 */
	private String  requestedUrl,pageUrl = "http://portal.example",title = "iNankai";
	Intent intent;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setMax(100);
        intent = getIntent();
        // getStringExtra returns null when the extra is missing, which keeps the default page.
        requestedUrl = intent.getStringExtra("HTTP");
        actionBar.setDisplayUseLogoEnabled(false);
        if(requestedUrl != null) {
        	pageUrl = requestedUrl;
        }
        browser = (WebView)findViewById(R.id.webView);
		browser.loadUrl(pageUrl);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setSupportZoom(true);
		browser.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress runs from 0 to 100, matching setMax(100).
				progressBar.setProgress(newProgress);
				if(newProgress == 100){
					//网页加载完成：隐藏进度条
					progressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Keeps the page title in the field as well as showing it.
				WebActivity.this.title = title;
				getActionBar().setTitle(title);
			}
		});
		// Runs before any page title has arrived, so the action bar shows the default title until
		// onReceivedTitle replaces it.
		actionBar.setTitle(title);
		browser.setWebViewClient(new WebViewClient(){
			// Loading the URL here and returning true keeps every clicked link inside this WebView
			// instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			} 
		});		
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            	// Up goes back one page while history exists; only on the first page does it leave
            	// for HomeActivity.
            	if(browser.canGoBack()){
            		browser.goBack();
            	}else{
            		intent = new Intent();
                	intent.setClass(this, HomeActivity.class);
                	startActivity(intent);
                	finish();
            	}           
            	break;
            // web_back comes from R.menu.web_menu and leaves for HomeActivity even when page
            // history exists.
            case R.id.web_back:
            	this.intent = new Intent();
    	    	this.intent.setClass(this, HomeActivity.class);
    	    	startActivity(intent);
    	    	finish();
    	    	break;
        }
        return true;
    }
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(browser.canGoBack()){
        		browser.goBack();
        	}else{
        		intent = new Intent();
            	intent.setClass(this, HomeActivity.class);
            	startActivity(intent);
            	finish();
        	}      
		}
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the web_menu items, among them web_back, which is handled above.
		getMenuInflater().inflate(R.menu.web_menu, menu);
		return true;
	}
}
