/*
 * Collects a user name, password and valicode, and hands them to a Login object that works on
 * background threads. onCreate sizes the fields and icons from the screen width, then starts a
 * thread that calls logg.init. Editing the user name after logined is set clears the flag and runs
 * init again. The confirm image copies the three fields into logg and then calls getScore. The
 * handler shows valiBitmap for message 291 and toasts for 294 and 295.
 */
package com.example.inankaiapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SettActivity extends Activity {
	private boolean buttonClickable;
	EditText user,password,valicode;
	ImageView confirm,valiView,userImage,passwordImage,valiImage;
	Bitmap valiBitmap;
	String urlresult;
	Login logg;
	Context context;
	String textcode;
	private int displaywidth,displayheight;
	TextView text1;
    /**
     * Created as a field, so it binds to the thread that constructs the activity, the main thread,
     * and handleMessage may touch views even for messages posted from background work.
     */
    Handler handler = new Handler(){
    	public void handleMessage(Message msg){
    		switch(msg.what){
			case 291:
				valiView.setImageBitmap(valiBitmap);
				// The image slot is a third of the screen width and as tall as the inputs, e.g.
				// 360 by 120 px on a 1080 px wide screen.
				LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(displaywidth/3,displaywidth/9);
				valiView.setLayoutParams(param1);
				break;
			case 294:
				Toast.makeText(getApplicationContext(), "已成功读取您的信息", Toast.LENGTH_LONG).show();
				break;
			case 295:
				Toast.makeText(getApplicationContext(), "读取信息失败，请您检查账号密码以及网络状况", Toast.LENGTH_LONG).show();
				break;
    		}
    	}
    };
    
    public void setupDisplay(){
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		displaywidth = metric.widthPixels;
		displayheight = metric.heightPixels;
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setts);
		
        setupDisplay();
		this.context = this;
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		userImage = (ImageView) findViewById(R.id.image1);
		passwordImage = (ImageView) findViewById(R.id.image2);
		valiImage = (ImageView) findViewById(R.id.image3);
        user = (EditText) findViewById(R.id.user_name);
		password = (EditText) findViewById(R.id.password);
		valicode = (EditText) findViewById(R.id.vali);
        valiView = (ImageView) findViewById(R.id.valipic);
		confirm = (ImageView) findViewById(R.id.confirm);
		
		// Inputs are width/2.5 wide and width/9 tall, e.g. 432 by 120 px at 1080 px; one params
		// object is shared by all three fields.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(displaywidth/2.5),displaywidth/9);
		user.setLayoutParams(param);
		password.setLayoutParams(param);
		valicode.setLayoutParams(param);
		
		// Icons are square at width/9 so they match the input height; the confirm button is half
		// the screen width.
		userImage.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.username, displaywidth/9, displaywidth/9));
		passwordImage.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.lock, displaywidth/9, displaywidth/9));
		valiImage.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.text, displaywidth/9, displaywidth/9));
		confirm.setImageBitmap(ZoomImage.readBitmapFromResource(this, R.drawable.sett_btn, displaywidth/2, displaywidth/9));
		
		logg = new Login();
		// Set before the init thread starts, so the back reference is already in place when init
		// runs.
		logg.mysetts = this;
        new Thread(){
			public void run() {
				// Looper.prepare attaches a message queue to this worker thread, which Android
				// requires before a Handler or Toast is created on it; exceptions from init are
				// only printed.
				Looper.prepare();
				try {
					logg.init();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }.start();

	user.addTextChangedListener(new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		public void afterTextChanged(Editable s) {
			// a changed user name invalidates the current login
			if(logg.logined == true){
				logg.logined = false;
				new Thread(){
					@Override
					public void run() {
						Looper.prepare();
						logg.init();
					}
				}.start();
			}
		}
	});
		
		confirm.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				new Thread(){
					@Override
					public void run() {
						Looper.prepare();
						try {
							// The fields are copied into logg before getScore so it works from
							// what is currently typed.
							updateLoginInfos();
							logg.getScore(context); 
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		});
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            	// With no break, this case falls out of the switch into the super call after
            	// finishing.
            	Intent intent = new Intent();
    	    	intent.setClass(this, HomeActivity.class);
    	    	startActivity(intent);
    	    	finish();
        }
        return super.onOptionsItemSelected(item); 
    }
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back opens HomeActivity and finishes this one; false is returned for every key and super
		// is never called.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{		
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			startActivity(intent);
			finish();
		}

	return false;
	}
	
	/**
	 * Opens drawable/<filename>.png under assets, e.g. "lock" opens drawable/lock.png; a missing
	 * file throws IOException from open.
	 */
	public static Drawable getAssetImage(Context context, String filename) throws IOException {
	  AssetManager assets = context.getResources().getAssets();
	  InputStream buffer = new BufferedInputStream((assets.open("drawable/" + filename + ".png")));
	  Bitmap bitmap = BitmapFactory.decodeStream(buffer);
	  buffer.close();
	  return new BitmapDrawable(context.getResources(), bitmap);
	 }
	
	/**
	 * The user name and code are logged, the password is not.
	 */
	public void updateLoginInfos(){
		logg.setUser(user.getText().toString());
    	Log.e("User", user.getText().toString());
		logg.setPassword(password.getText().toString());
		logg.setValicode(valicode.getText().toString());
    	Log.e("Valicode", valicode.getText().toString());
	}
	
}
