/*
 * Builds a home screen with an auto-scrolling image banner and a grid of icon tiles that open
 * other screens. onCreate reads the screen size, sizes the ViewPager banner and the first row of
 * tiles from it, wires each tile to a click listener, and fills the pager with five images and
 * five dots. From onStart, ScrollTask runs on a background scheduler, moves currentItem to the
 * next page and posts a message. The Handler then turns that page on the main thread.
 * MyPageChangeListener writes the shown page back into currentItem and moves the focused dot, and
 * both sides lock on viewPager.
 */
package com.example.inankaiapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {
    private ViewPager viewPager;
    private List<ImageView> imageViews;
    private List<View> dots;
    /**
     * 图片轮播索引
     */
    private int currentItem = 0;

    private ImageView classRoom = null;
    private ImageView iEvent = null;

    private ImageView attention = null;
    private ImageView news = null;
    private ImageView getMore = null;
    private ImageView weather = null;
    private ImageView iKnow = null;
    private ImageView iCal = null;
    private ImageView eval = null;
    private ImageView grades=null;
    private ImageView expres=null;
    private ImageView bbs=null;
    private ImageView aboutUs=null;
    private ImageView yellowPage=null;
    
    
    /**
     * Screen size in pixels, filled by setupDisplay; onCreate calls it before any sizing, since
     * both stay 0 until then.
     */
    private int displaywidth;
    private int displayheight;

    private ImageView[] images;

    private LinearLayout bottomBar=null;
    // 定时任务
    private ScheduledExecutorService scheduledExecutorService;
    NetworkInfo info;
	ConnectivityManager cManager;
    /**
     * Reads the default display's metrics, which give the full width and height in pixels.
     */
    public void setupDisplay()
    {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.displaywidth = metric.widthPixels;// 屏幕宽度（像素）
        this.displayheight = metric.heightPixels;// 屏幕高度（像素）
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupDisplay();
        viewPager = (ViewPager) findViewById(R.id.vp);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The banner is full width and about 1/2.3 of the screen height, truncated by the cast:
        // e.g. a 1920 px tall screen gives 1920 / 2.3 = 834.78, so 834 px.
        params.height=(int) (displayheight/2.3);
        params.width=displaywidth;
        viewPager.setLayoutParams(params);
        
        
        /************** 底部功能栏*************/
        bottomBar=(LinearLayout)findViewById(R.id.linear5);
        /***********************************/
                
        aboutUs= new ImageView(this);
        // Each tile takes a selector drawable as its background, so its look can follow its
        // pressed state; setClickable lets it receive presses.
        aboutUs.setBackgroundResource(R.drawable.selector_aboutus);
        aboutUs.setClickable(true);
        
        
        classRoom = new ImageView(this);
        classRoom.setBackgroundResource(R.drawable.selector_class);
        classRoom.setClickable(true);
        
        grades=new ImageView(this);
        grades.setBackgroundResource(R.drawable.selector_grades);
        grades.setClickable(true);
        
        weather=new ImageView(this);
        weather.setBackgroundResource(R.drawable.selector_weather);
        weather.setClickable(true);
        
        iCal = new ImageView(this);
        iCal.setBackgroundResource(R.drawable.selector_cal);
        iCal.setClickable(true);
        
        attention = new ImageView(this);
        attention.setBackgroundResource(R.drawable.selector_noti);
        attention.setClickable(true);
        
        iEvent = new ImageView(this);
        iEvent.setBackgroundResource(R.drawable.selector_event);
        iEvent.setClickable(true);
        
        yellowPage = new ImageView(this);
        yellowPage.setBackgroundResource(R.drawable.selector_telibook);
        yellowPage.setClickable(true);
        
        eval = new ImageView(this);
        eval.setBackgroundResource(R.drawable.selector_dianping);
        eval.setClickable(true);
        
        iKnow = new ImageView(this);
        iKnow.setBackgroundResource(R.drawable.selector_iask);
        iKnow.setClickable(true);
        
        expres=new ImageView(this);
        expres.setBackgroundResource(R.drawable.selector_pingjiao);
        expres.setClickable(true);
        
        bbs=new ImageView(this);
        bbs.setBackgroundResource(R.drawable.selector_bbs);
        bbs.setClickable(true);
        
        getMore = new ImageView(this);
        getMore.setBackgroundResource(R.drawable.selector_more);
        getMore.setClickable(true);

        news = new ImageView(this);
        news.setBackgroundResource(R.drawable.selector_news);
        news.setClickable(true);

        // classClickListener uses the given activity only for its class. webClickListener also
        // carries a URL and a title for the shared WebActivity.
        classRoom.setOnClickListener(new classClickListener(new ChannelActivity()));
        news.setOnClickListener(new webClickListener(new WebActivity(),"http://campus-portal.example","校园快讯"));
        eval.setOnClickListener(new classClickListener(new EvaActivity()));
        yellowPage.setOnClickListener(new webClickListener(new WebActivity(),
        		"http://campus-portal.example/phonebook","南开黄页"));
        weather.setOnClickListener(new classClickListener(new weatherActivity()));
        grades.setOnClickListener(new classClickListener(new ClassPerform()));
        iCal.setOnClickListener(new classClickListener(new CalActivity()));
        attention.setOnClickListener(new webClickListener(new WebActivity(),"http://campus-portal.example/?cat=14","公告"));
        iEvent.setOnClickListener(new webClickListener(new WebActivity(),"http://campus-portal.example/?page_id=214","活动信息"));
        expres.setOnClickListener(new webClickListener(new WebActivity(),"http://campus-portal.example/iclass-app/index.php","E点评"));
        bbs.setOnClickListener(new webClickListener(new WebActivity(),"http://bbs.nankai.edu.cn/main","BBS"));
        // aboutUs and getMore open the same CalActivity screen as iCal.
        aboutUs.setOnClickListener(new classClickListener(new CalActivity()));
        getMore.setOnClickListener(new classClickListener(new CalActivity()));
        iKnow.setOnClickListener(new webClickListener(new WebActivity(),"http://ask.nankai.edu.cn","爱问社区"));
             
        
        LinearLayout firstRow=(LinearLayout)findViewById(R.id.linear1);
        
        
        // All three tiles share this one copy of linear1's LayoutParams, so changing it resizes
        // them all but not the row. Each side is a third of the width, e.g. 1080 / 3 = 360 px.
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(firstRow.getLayoutParams());
        para.height = displaywidth/3;
        para.width = displaywidth/3;
        classRoom.setLayoutParams(para);
        grades.setLayoutParams(para);
                
        weather.setLayoutParams(para);
        ImageView pic1 = (ImageView)findViewById(R.id.pic1);
        // The three sized tiles take the place of the layout's first icon in linear1.
        firstRow.removeView(pic1);
        firstRow.addView(classRoom);
        firstRow.addView(grades);
        firstRow.addView(weather);
        // Five banner images. This count drives MyAdapter.getCount, and the five dots below must
        // match it, because onPageSelected indexes dots by page position.
        images = new ImageView[5];
        for (int i=0;i<5;i++)
        {
        	images[i]=new ImageView(this);
        }
        
		// Network state is read once here, at creation.
		cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		info = cManager.getActiveNetworkInfo();
   
        images[0].setImageResource(R.drawable.paper1);
        images[1].setImageResource(R.drawable.paper1);
        images[2].setImageResource(R.drawable.paper1);
        images[3].setImageResource(R.drawable.paper1);
        images[4].setImageResource(R.drawable.paper1);

        // Of the five banner images, only the first two get click handlers, each showing a short
        // toast.
        images[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "默认Toast样式", Toast.LENGTH_SHORT).show();
            }
        });
        
        images[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "默认Toast样式2", Toast.LENGTH_SHORT).show();
            }
        });

        imageViews = new ArrayList<ImageView>();

        // 点
        dots = new ArrayList<View>();
        dots.add(findViewById(R.id.v_dot0));
        dots.add(findViewById(R.id.v_dot1));
        dots.add(findViewById(R.id.v_dot2));
        dots.add(findViewById(R.id.v_dot3));
        dots.add(findViewById(R.id.v_dot4));
        
        // Copies the images in order, so pager page i is images[i]. CENTER_CROP fills the banner
        // and crops the overflow instead of distorting the image.
        for (int i = 0; i < images.length; i++) {
            // 设置图片拉伸或压缩,使得其扩展图片大小保持其原有长宽比例
            images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
           
            imageViews.add(images[i]);
        }

        // Looks up the same pager view again before attaching the adapter and the page listener.
        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
        
        // 设置一个监听器，当ViewPager中的页面改变时调用
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Serves the prebuilt ImageViews as pages. Each page's key object is the view itself, which is
     * why isViewFromObject can compare by identity.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void startUpdate(View arg0) {
        }

        /**
         * Attaches the requested page's view to the pager and returns that same view as its key,
         * which destroyItem later receives.
         */
        public Object instantiateItem(View arg0, int arg1) {

            ((ViewPager) arg0).addView(imageViews.get(arg1), 0);
            return imageViews.get(arg1);
        }

        /**
         * Detaches the page whose key, which is its own view, is passed in.
         */
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        public void finishUpdate(View arg0) {
        }

        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No pager state is saved, and restoreState ignores whatever it is given.
         */
        public Parcelable saveState() {
            return null;
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts at 0 to match the pager's first page, so the first selection clears the right
         * dot.
         */
        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        public void onPageSelected(int position) {
            // Locks on viewPager, as ScrollTask does, so the UI thread's write and the scheduler
            // thread's read-modify-write of currentItem don't interleave.
            synchronized (viewPager) {
                currentItem = position;
            }
            // E.g. moving from page 2 to page 3 resets dot 2 to normal and marks dot 3 focused.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    /**
     * Fixed pool of five threads, shut down in onStop.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    @Override
    protected void onStart() {
        // A new scheduler is made on each start, because the one from the previous onStop has been
        // shut down and can't take new tasks.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，3秒后开始，每5秒切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 5, TimeUnit.SECONDS);
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        // By default a shut-down scheduled executor drops its pending periodic runs, so the banner
        // stops advancing while the screen is hidden.
        executorService.shutdown();
        // 当Activity不显示的时候，停止切换
        scheduledExecutorService.shutdown();
        System.gc();
        super.onStop();
    }

    /*
     * 图片轮播切换任务
     */
    private class ScrollTask implements Runnable {
        /**
         * Runs on the scheduler thread, where views must not be touched, so it only advances the
         * index and leaves the page change to the Handler.
         */
        public void run() {
            synchronized (viewPager) {
                System.out.println("currentItem: " + currentItem);
                // Wraps around: with 5 pages and currentItem 4, (4 + 1) % 5 = 0, so the banner
                // returns to the first image.
                currentItem = (currentItem + 1) % imageViews.size();
                // An empty message is enough, since the Handler reads currentItem itself rather
                // than the message contents.
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }
    
 @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
 
    /*
     * 接收子线程传递过来的数据
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // The Handler is built while the activity is constructed on the main thread, so this runs
        // there. setCurrentItem then fires onPageSelected, which writes the same index back and
        // updates the dots.
        public void handleMessage(Message msg) {
            
            
            viewPager.setCurrentItem(currentItem);
        };
    };
   
    
   /**
    * Starts the screen of the given activity's class with an explicit intent. It then finishes
    * MainActivity, so going back does not return to this instance.
    */
   class classClickListener implements View.OnClickListener
    {
	   Activity activity;
	   classClickListener(Activity activity)
    	{
    		this.activity = activity;
    	}
	   
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, activity.getClass());
			MainActivity.this.startActivity(intent);
			MainActivity.this.finish();
		}
    }
    
    /**
     * Inserts the weather tile at position 1 of the bottom bar.
     */
    class moreClickListener implements View.OnClickListener
    {

		@Override
		public void onClick(View arg0) {
			bottomBar.addView(weather, 1);
			
		}
    	
    }
    
    
    /**
     * Starts the given activity's class with the URL under the extra key "HTTP" and the title
     * under "TITLE", then finishes MainActivity.
     */
    class webClickListener implements View.OnClickListener
	    {
		   Activity activity;
		   String url;
		   String title;
		   webClickListener(Activity activity, String url, String title)
	    	{
	    		this.activity = activity;
	    		this.url = url;
	    		this.title = title;
	    	}
		   
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, activity.getClass());
				intent.putExtra("HTTP", url);
				intent.putExtra("TITLE", title);
				MainActivity.this.startActivity(intent);
				MainActivity.this.finish();
			}
	    }
    
}
