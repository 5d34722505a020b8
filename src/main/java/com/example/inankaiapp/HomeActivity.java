/*
 * Builds the home screen: a five-image slideshow at the top and a grid of feature tiles below it,
 * each tile opening another screen. onCreate sizes the pager from the screen metrics and lays out
 * the tiles three per row, in the order of the user's saved channel list. When a network is
 * connected, a worker thread fetches a JSON list of slide image URLs and click links, then queues
 * one download per slide; each result comes back through mHandler, which fills the matching slide.
 * Between onStart and onStop a scheduler advances the slide every five seconds, posting to a
 * second handler so the page change runs on the main thread. Tile and slide clicks show a progress
 * dialog, start the target screen and finish this one, and back must be pressed twice within two
 * seconds to quit.
 */
package com.example.inankaiapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views, the slide data filled by the fetch thread, and the shared slide index that the
 * auto-scroll task and the swipe listener both write.
 */
public class HomeActivity extends Activity {
	public final static String BROADCAST_ACTION = "com.example.inankaiapp.HTTUTIL";
	/** 滑动标题栏中的图片 */
	private ImageView[] images;
	/**
	 * Holds the same five ImageView objects as images, in the same order, and is the list the
	 * pager adapter serves pages from.
	 */
	private List<ImageView> imageViews;// 滑动的图片集合
	/** 当前图片的索引号 */
	private int currentItem = 0;
	/** 定时任务 */
	private ScheduledExecutorService scheduledExecutorService;
	/** 屏幕的宽和高 */
	private int displaywidth;
	private int displayheight; 
	/** 底部小点图片 */
	private List<View> dots; 
	private ViewPager viewPager;
	/** 设备功能menu */
	private ImageView classRoom = null;
	private ImageView iEvent = null;
	private ImageView attention = null;
	private ImageView news = null;
	private ImageView getMore = null;
	private ImageView weather = null;
	private ImageView iKnow = null;
	private ImageView iCal = null;
	private ImageView eval = null;
	private ImageView grades = null;
	private ImageView expres = null;
	private ImageView bbs = null;
	private ImageView curri = null;
	private ImageView aboutUs = null;
	private ImageView yellowPage = null;
	
	private LinearLayout linearLayout = null;
	
	/** 退出 */
	private long exitTime = 0;
	/**
	 * jArray, is, sb, ct_name, ct_link and result are written only by the slide-fetch thread
	 * started in onCreate.
	 */
	JSONArray jArray;
	InputStream is = null;
	InputStream search_in = null;
	StringBuilder sb = null;
	String ct_name = null;
	String ct_link = null;
	String result = null;
	ConnectivityManager cManager;
	NetworkInfo info ;
	ImageAsyncTask asynctask1;
	ImageAsyncTask asynctask2;
	ImageAsyncTask asynctask3;
	ImageAsyncTask asynctask4;
	ImageAsyncTask asynctask5;
	/**
	 * urls and links are parallel five-slot arrays: index i holds the image address and the click
	 * target for slide i, and a slot stays null if the fetch or parse stops before reaching it.
	 */
	String[] urls;
	String[] links;
	String search_url;
	ImageView[] groupsImage = null;
	/**
	 * These values travel as Message.what from loadImage to mHandler; value n selects slide n-1.
	 */
	private final static int THREAD_1=1;
	private final static int THREAD_2=2;
	private final static int THREAD_3=3;
	private final static int THREAD_4=4;
	private final static int THREAD_5=5;

    //频道管理，用户选择的菜单功能列表
    ArrayList<ChannelItem> userChannelList=new ArrayList<ChannelItem>();

    /**
     * Must run before the pager and the tile cells are sized, since both read displaywidth and
     * displayheight.
     */
    public void setupDisplay(){
    	DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        displaywidth = metric.widthPixels;  // 屏幕宽度（像素）
        displayheight = metric.heightPixels;  // 屏幕高度（像素）
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home);		
		setupDisplay();
		//导入用户选择的菜单
        userChannelList = (ArrayList<ChannelItem>)ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getUserChannel();
		
		/** 初始化图片轮播资源 */
		viewPager = (ViewPager) findViewById(R.id.vp);
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		// The pager takes a fixed share of the screen height: on a 1920-pixel-high screen, 1920 /
		// 2.3 = 834.78, which is cast down to 834 pixels.
		params.height = (int) (displayheight/2.3);
		params.width = displaywidth;
		viewPager.setLayoutParams(params);

		aboutUs = new ImageView(this);
		aboutUs.setBackgroundResource(R.drawable.selector_aboutus);
		classRoom = new ImageView(this);
		classRoom.setBackgroundResource(R.drawable.selector_class);
		grades = new ImageView(this);
		grades.setBackgroundResource(R.drawable.selector_grades);
		weather = new ImageView(this);
		weather.setBackgroundResource(R.drawable.selector_weather);
		iCal = new ImageView(this);
		iCal.setBackgroundResource(R.drawable.selector_cal);
		attention = new ImageView(this);
		attention.setBackgroundResource(R.drawable.selector_noti);
		iEvent = new ImageView(this);
		iEvent.setBackgroundResource(R.drawable.selector_event);
		yellowPage = new ImageView(this);
		yellowPage.setBackgroundResource(R.drawable.selector_telibook);
		eval = new ImageView(this);
		eval.setBackgroundResource(R.drawable.selector_dianping);
		iKnow = new ImageView(this);
		iKnow.setBackgroundResource(R.drawable.selector_iask);
		expres = new ImageView(this);
		expres.setBackgroundResource(R.drawable.selector_dianping);
		bbs = new ImageView(this);
		bbs.setBackgroundResource(R.drawable.selector_bbs);
		getMore = new ImageView(this);
		getMore.setBackgroundResource(R.drawable.selector_more);
		news = new ImageView(this);
		news.setBackgroundResource(R.drawable.selector_news);
		curri = new ImageView(this);
		curri.setBackgroundResource(R.drawable.seletor_curri);
		
		// Web tiles pass a WebActivity instance only so the listener can read its class; the URL
		// and title travel as intent extras.
		classRoom.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://campus-portal.example/iclass-app/2zl-all.php",
				"查教室"
				))
				;
		news.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://campus-portal.example",
				"校园快讯"
				));
		eval.setOnClickListener(new classClickListener(
				new EvaActivity()
				));
		yellowPage.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://campus-portal.example/phonebook",
				"南开黄页"
				));
		weather.setOnClickListener(new classClickListener(
				new weatherActivity()
				));
		grades.setOnClickListener(new classClickListener(
				new ClassPerform()
				));
		iCal.setOnClickListener(new classClickListener(
				new CalActivity()
				));
		curri.setOnClickListener(new classClickListener(
				new CuriiPerform()
				));
		iEvent.setOnClickListener(new classClickListener(
				new com.dranerel.common.MainActivity()
				));
		expres.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://campus-portal.example/iclass-app/index.php",
				"E指南"
				));
		bbs.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://bbs.nankai.edu.cn/index.php/wap",
				"BBS"
				));
		aboutUs.setOnClickListener(new classClickListener(
				new AboutUsActivity()
				));
		getMore.setOnClickListener(new classClickListener(
				new CalActivity()
				));
		iKnow.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://ask.nankai.edu.cn",
				"爱问社区"
				));
		attention.setOnClickListener(new webClickListener(
				new WebActivity(),
				"http://campus-portal.example/?cat=14",
				"校园公告"
				));
		// The array index is the channel id minus one, so this order must match the ids stored in
		// the channel table.
		groupsImage = new ImageView[13];
        groupsImage[0]=classRoom;//查教室
        groupsImage[1]=news;//校园快讯
        groupsImage[2]=grades;//成绩查询
        groupsImage[3]=weather;//天气预报
        groupsImage[4]=iCal;//校园日历
        groupsImage[5]=attention;//校园公告
        groupsImage[6]=iEvent;//校园活动
        groupsImage[7]=curri;//课程表
        groupsImage[8]=iKnow;//爱问社区
        groupsImage[9]=bbs;//bbs
        groupsImage[10]=expres;//E指南
        groupsImage[11]=aboutUs;//关于我们
        groupsImage[12]=yellowPage;//电话号码

        TableLayout tableLayout = (TableLayout) findViewById(R.id.tbl1);
        // Every tile is a square one third of the screen width, for example 360 by 360 pixels on a
        // 1080-pixel-wide screen, so three fill a row.
        TableRow.LayoutParams param = new TableRow.LayoutParams(displaywidth/3,displaywidth/3);

        for(int i=0;i<groupsImage.length;i++){
            groupsImage[i].setLayoutParams(param);
        }

        TableRow tableRow=new TableRow(this);
        // A row is added to the table after every third tile, and a shorter last row is added
        // after the final tile. With seven channels, rows are added after i = 2 and i = 5, and the
        // single tile at i = 6 goes in a last row of one.
        for(int i=0;i<userChannelList.size();i++){
            tableRow.addView(groupsImage[userChannelList.get(i).getId()-1]);
            if((i+1)%3==0){
                tableLayout.addView(tableRow);
                tableRow=new TableRow(this);
            }
            if(i+1==userChannelList.size()&&(i+1)%3!=0){//最后一个
                tableLayout.addView(tableRow);//最后一行填不满时的处理
            }

        }
		
		images = new ImageView[5];
		for(int i = 0 ;i <5;i++){
			images[i] = new ImageView(this);
		}
		cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo can return null when no network is active, which the check below
		// treats as offline.
		info = cManager.getActiveNetworkInfo();
		
		
		imageViews = new ArrayList<ImageView>();
		// 初始化底部小点
		dots = new ArrayList<View>();
		dots.add(findViewById(R.id.v_dot0));
		dots.add(findViewById(R.id.v_dot1));
		dots.add(findViewById(R.id.v_dot2));
		dots.add(findViewById(R.id.v_dot3));
		dots.add(findViewById(R.id.v_dot4));
		
		// The adapter must be set before the listener, and it reads imageViews lazily, so the
		// slides added to that list at the end of this method are still shown.
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
		// 设置一个监听器，当ViewPager中的页面改变时调用
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		
		urls = new String[5];
		links = new String[5];
		search_url = new String();
		
		// 有网络连接时更新数据
		if (info != null && info.isAvailable() && info.isConnected()) {   
            // Network I/O runs off the main thread here; the images themselves are decoded later
            // by the executor tasks that loadImage submits.
            new Thread() {
				public void run() {
					Looper.prepare(); 
					// http get
					try {
						HttpClient httpclient = new DefaultHttpClient();
						HttpGet httppost = new HttpGet(
								HttUtil.getServer() + "/app/inankai/testslide.php");
						HttpResponse response = httpclient.execute(httppost);
						HttpEntity entity = response.getEntity();
						is = entity.getContent();
					} catch (Exception e) {
					}

					// convert response to string
					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "iso-8859-1"), 8);
						sb = new StringBuilder();
						sb.append(reader.readLine() + "\n");

						String line = "0";
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();
					} catch (Exception e) {
					}

					// 解析JSON; a failed fetch leaves result null, which counts as no entries
					try {
						jArray = new JSONArray(result == null ? "[]" : result);
						Log.e("lenth", Integer.toString(jArray.length()));
						// Exactly five entries are read. If the array holds fewer, getJSONObject
						// throws JSONException at the first missing index, the catch ends the
						// loop, and the later slots of urls and links keep null. With zero
						// entries, no slot is filled at all.
						for (int i = 0; i < 5; i++) {
							JSONObject json_data = jArray.getJSONObject(i);
							ct_name = json_data.getString("url");
							urls[i] = ct_name;
							ct_link = json_data.getString("link");
							links[i] = ct_link;
							Log.e("urls", links[i]);
						}
					} catch (JSONException e1) {
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					// 添加图片链接观察器
					for (int i = 0; i < 5; i++) {
						images[i].setOnClickListener(new NewWebClickListener(new WebActivity(),links[i]));
					}
					// 更新图片
					loadImage(mHandler, THREAD_1, urls[0]);
					loadImage(mHandler, THREAD_2, urls[1]);
					loadImage(mHandler, THREAD_3, urls[2]);
					loadImage(mHandler, THREAD_4, urls[3]);
					loadImage(mHandler, THREAD_5, urls[4]);
				}
			}.start();
		} else {
			// Offline, every slide shows the same bundled placeholder and no click listener is set
			// on the slides.
			for (int i = 0; i < images.length; i++) {
				images[i].setImageResource(R.drawable.paper1);
				
			}
		}
		
		// Runs on the main thread right after the fetch thread starts, so the five slides are in
		// imageViews whether or not the fetch succeeds.
		for (int i = 0; i < images.length; i++) {
			images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(images[i]);
		}
	}

	/**
	 * A new scheduler is made on each start because onStop shuts the previous one down, and a
	 * shut-down executor cannot accept new tasks.
	 */
	@Override
	protected void onStart() {
		// A new scheduler is made on every start and shut down in onStop. The first page turn
		// comes 3 s after start, then every 5 s.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每五秒钟切换一次图片显示
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 5, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * Five threads let all five slide downloads run at once; this pool lives for the whole
	 * activity and is shut down in onDestroy.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	
	@Override
	protected void onDestroy() {
		executorService.shutdown();
		scheduledExecutorService.shutdown();
		if (pdialog != null) {
			pdialog.dismiss();
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch the slide views; msg.obj is cast straight to Bitmap.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case THREAD_1:
				images[0].setImageBitmap((Bitmap) msg.obj);
				break;
			case THREAD_2:
				images[1].setImageBitmap((Bitmap) msg.obj);
				break;
			case THREAD_3:
				images[2].setImageBitmap((Bitmap) msg.obj);
				break;
			case THREAD_4:
				images[3].setImageBitmap((Bitmap) msg.obj);
				break;
			case THREAD_5:
				images[4].setImageBitmap((Bitmap) msg.obj);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Only queues the work and returns at once; the result arrives later as a message to target
	 * carrying the given what code.
	 */
	private void loadImage(Handler target, int what, String url) {
		executorService.submit(new LoadImageRunnable(target, what, url));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(currentItem);
		}

	};
	
	/**
	 * Shown just before another activity is launched; the user may cancel it. onDestroy
	 * dismisses it.
	 */
	ProgressDialog pdialog;
	/**
	 * Each call builds and shows a new dialog and keeps it in pdialog, so onDestroy can dismiss
	 * the last one shown.
	 */
	void setupProgressDialog(Context context){
		pdialog = new ProgressDialog(context);
		pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pdialog.setMessage("加载信息较多，请稍等一会儿~");
		pdialog.setTitle("提示");
		pdialog.setIcon(R.drawable.app_logo);
		pdialog.setCancelable(true);
		pdialog.show();
	}
	// 切换到下一张图片
	private class ScrollTask implements Runnable {
		public void run() {
			// The lock on viewPager keeps this read-modify-write of currentItem from interleaving
			// with onPageSelected, which sets it after a swipe.
			synchronized(viewPager) {
				System.out.println("currentItem: " + currentItem);
				// Wraps around the five slides: from index 4 the next value is (4 + 1) % 5 = 0.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	private class MyAdapter extends PagerAdapter {
		/* 
		 * 获取要滑动的控件数量，在这里我们以滑动的广告栏为例，那么这里就应该是展示的广告图片的ImageView数量
		 */
		public int getCount() {
			// Always five pages, one per slide, whether or not its image has loaded yet.
			return images.length;
		}

		/*
		 * PagerAdapter用来绑定滑动控件与数据
		 * 判断是否由对象生成界面
		 */
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}

		/**
		 * ViewPager 逐个载入图片
		 */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViews.get(position), 0);
			return imageViews.get(position);
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {
		}

		public void finishUpdate(View arg0) {
		}

		/**
		 * Removing the view lets instantiateItem add the same ImageView again when the page comes
		 * back into range.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View)object);
		}
	}

	/**
	 * Downloads one image given as args[0] and shows it in the ImageView passed to the
	 * constructor. The view is cleared in onPreExecute; any malformed URL or I/O error makes
	 * doInBackground return null, and then onPostExecute leaves the view empty and only logs.
	 */
	public class ImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {
		InputStream is = null;
		StringBuilder sb = null;
		String result = null;
		JSONArray jArray;
		String ct_name = null;
		String[] urls = new String[5];
		ImageView image;
		public ImageAsyncTask(ImageView imageView){
			this.image = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... args) {
			Bitmap bm = null;
			try {
				URL aURL = new URL(args[0]);
				URLConnection conn = aURL.openConnection();
				InputStream is = conn.getInputStream();
				bm = BitmapFactory.decodeStream(is);
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bm;
		}
		//此方法在主线程执行，任务执行的结果作为此方法的参数返回
		@Override
		protected void onPostExecute(Bitmap result) {
			if (result!=null) {				
				image.setImageBitmap(result);
				Log.e("this", "Accomplished!!!");
			}else {
				Log.e("this", "Fail!!!");
			}
		}
		
		@Override
		protected void onPreExecute() {
			image.setImageBitmap(null);
		}

	}
	//打开web的图片链接监听器
	class NewWebClickListener implements View.OnClickListener {
        Activity activity;
        String url;
        NewWebClickListener(Activity activity,String url) {
            this.activity = activity;
            this.url = url;
        }
        
        @Override
        public void onClick(View v) {
        	// The dialog is shown on this activity just before finish(), and onDestroy dismisses
        	// it.
        	setupProgressDialog(HomeActivity.this);
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, activity.getClass());
            intent.putExtra("HTTP",url);
            startActivity(intent);
			finish();
        }
    }
	//打开web的监听器
	class webClickListener implements View.OnClickListener {
        Activity activity;
        String url;
        String title;
        webClickListener(Activity activity,String url,String title) {
            this.activity = activity;
            this.url = url;
            this.title = title;
        }
        
        @Override
        public void onClick(View v) {
        	setupProgressDialog(HomeActivity.this);
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, activity.getClass());
            intent.putExtra("HTTP",url);
            intent.putExtra("TITLE",title);
            startActivity(intent);
			finish();
        }
    }
	//打开activity的监听器
    class classClickListener implements View.OnClickListener {
        Activity activity;
        classClickListener(Activity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onClick(View v) {
        	setupProgressDialog(HomeActivity.this);
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, activity.getClass());
            startActivity(intent);
			finish();
        }
    }
    
	/*
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Remembers which dot is lit so only that one is reset; it starts at 0, matching page 0.
		 */
		private int oldPosition = 0;

		/*
		 * This method will be invoked when a new page becomes selected.
		 * position: Position index of the new selected page.
		 */
		public void onPageSelected(int position) {
			
			// Syncing currentItem to a swipe means the next auto-scroll continues from the page
			// the user chose instead of jumping back.
			synchronized(viewPager) {
				currentItem = position;
			}
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();
		switch(item.getItemId()){
		// Both menu entries start their screen and finish this one, so the home screen is built
		// anew the next time it is opened.
		case R.id.sett_channel_manage:
			intent.setClass(this, ChannelActivity.class);
			startActivity(intent);
			finish();
		break;
		case R.id.sett_login:
		intent.setClass(this, SettActivity.class);
		startActivity(intent);
		finish();
	break;
		}
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// exitTime starts at 0, so the first back press always shows the toast. A second press
			// within 2000 ms quits, and a slower one just restarts the two-second window.
			if((System.currentTimeMillis()-exitTime) > 2000){  //如果两次按键时间间隔大于2秒，则不退出
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();   //更新exitTime
			} 
			else {
				finish();
				// finish() alone would only close this activity; System.exit(0) then ends the
				// whole process.
				System.exit(0); //否则退出程序
			}
			return true;   //处理完后，不再向下传递 
		}
		return super.onKeyDown(keyCode, event);
	}
}
