/*
 * Launch screen. onCreate starts a version check on its own thread, stores display metrics,
 * initialises the database manager and prunes stored records by today's date. It then applies an
 * optional splash ad configured in the yyg.ini preferences, and either shows a three-page guide on
 * first run or arms a 3 s timeout. Leaving goes through goMain or goSplashUrl, reached from the
 * timer task and the click listeners given this activity. One Timer is armed through
 * scheduleSplashTimeout and cancelled in finish and onDestroy.
 */
package com.alnoto.cloudshopping.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.CloudShoppingDbHelper;
import com.alnoto.cloudshopping.data.DatabaseManager;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.anim.ZoomOutPageTransformer;
import com.alnoto.cloudshopping.util.AppConstants;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.TimeUtils;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.huodong.HdWebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements
		OnClickListener {

	Thread loadThread;
	
	/**
	 * goMain does nothing once this is true.
	 */
	boolean navigated = false;
	
	public static final int SPLASH_DELAY_MS = 3000;

	private FrameLayout rootLayout;

	private ImageView splashImage;

	private ViewPager guidePager;

	private ViewGroup indicatorContainer;

	ArrayList<View> guidePages;

	ImageView[] indicators;

	/**
	 * Makes the guide's continue action run only once.
	 */
	private boolean clicked = false;

	/**
	 * Holds at most one pending timeout: scheduleSplashTimeout creates the timer and task only
	 * while timer is null, and cancelTimer clears both.
	 */
	Timer timer;

	TimerTask timerTask;
	static final String TAG = "SplashActivity";

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		rootLayout = (FrameLayout)findViewById(R.id.fl_splash_layout);
		splashImage = (ImageView) findViewById(R.id.iv_start_image);
		guidePager = (ViewPager) findViewById(R.id.vp_main_guide);
		indicatorContainer = (ViewGroup) findViewById(R.id.pageIndicator);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        com.c.a.g.d(this);

		setContentView(R.layout.splash);
		loadThread = new Thread(new CheckVersionTask(this, false));
		loadThread.start();
		saveScreenMetrics();
		initStatistics();
		recordDailyLaunch();
		loadSplashAd();
		showGuideOrSplash();
		
	}

	/**
	 * Applies the splash ad stored in yyg.ini when splashSrc is set; any exception, including one
	 * from a malformed splashAlt, is swallowed and leaves the default splash.
	 */
	public void loadSplashAd() {
		SharedPreferences settings = getSharedPreferences("yyg.ini", 0);
		String splashSrc = settings.getString(KEY_SPLASH_SRC, "");
		try {
			if(!"".equals(splashSrc)) {
				String splashAlt = settings.getString(KEY_SPLASH_ALT, "");
				String[] cd = splashAlt.split(",");
				// A '-' marks dates still in yyyy-MM-dd form; they are converted to epoch
				// milliseconds and written back, so "color,yyyy-MM-dd,yyyy-MM-dd" is stored as
				// "color,startMs,endMs" and later launches parse it directly.
				if ((splashAlt.indexOf("-") >= 0) && (cd.length > 1)) {
					long mStartDate = TimeUtils.parseDate(cd[1], "yyyy-MM-dd").getTime();
				    long mEndDate = TimeUtils.parseDate(cd[2], "yyyy-MM-dd").getTime();
				    settings.edit().putString(KEY_SPLASH_ALT, cd[0] + "," + mStartDate + "," + mEndDate).commit();
				    cd = new String[] {
				    			cd[0], 
				    			mStartDate + "", // start date 
				    			mEndDate + ""  // end date
				    			};
				}
				long mStartDate = Long.parseLong(cd[1]);
				long mEndDate = Long.parseLong(cd[2]);
				long now = System.currentTimeMillis();
				// Outside the inclusive start–end window the ad is not shown at all.
				if ((now < mStartDate) || (now > mEndDate)) {
					return;
				}
				try {
					String bgColor = cd[0];
					// A blank or unparsable colour falls back to c_splash_bg.
					if(bgColor != null && 
							!bgColor.equals("") && 
							!bgColor.trim().equals("")) {
						rootLayout.setBackgroundColor(Color.parseColor(bgColor));
					} else {
						rootLayout.setBackgroundColor(getResources().getColor(R.color.c_splash_bg));
					}
				} catch(Exception e) {
					rootLayout.setBackgroundColor(getResources().getColor(R.color.c_splash_bg));
				}
				// Uses the cached file in SPLASH_DIR first; if it cannot be decoded, the image is
				// loaded from the poster URL instead.
				Bitmap bitmap = BitmapFactory.decodeFile(AppConstants.SPLASH_DIR+splashSrc);
				if(bitmap != null) {
					splashImage.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
				} else {
					ImageLoaderHelper.displayImageCached(splashImage, "http://images.shop.example/Poster/" + splashSrc);
				}
				String splashUrl = settings.getString(KEY_SPLASH_URL, "");
				// "map" and any other non-empty URL get different click handlers; an empty URL
				// leaves the image unclickable.
				if("map".equals(splashUrl)) {
					splashImage.setOnClickListener(new SplashNearbyClickListener(this));
				} else if(!"".equals(splashUrl)) {
					splashImage.setOnClickListener(new SplashSkipClickListener(this));
				}
			}
		} catch(Exception e) {
		}
	}

	/**
	 * Only the first call schedules; later calls are ignored until cancelTimer clears timer.
	 */
	private void scheduleSplashTimeout(long delay) {
		if (timer == null) {
			timer = new Timer();
			timerTask = new SplashTimeoutTask(this);
			timer.schedule(timerTask, delay);
		}
	}

	@SuppressLint("InflateParams")
	private void showGuideOrSplash() {
		SharedPreferences settings = getSharedPreferences("yyg.ini", 0);
		int versionCode = settings.getInt(KEY_VERSION_CODE, 0);
		int curVersionCode = AppVersion.getVersionCode();
		// A stored versionCode of 0 means no earlier launch recorded a version, so the guide is
		// shown instead of the timeout.
		if (versionCode == 0) {// show guide
			guidePager.setVisibility(View.VISIBLE);
			indicatorContainer.setVisibility(View.VISIBLE);
			LayoutInflater mLi = getLayoutInflater();
			guidePages = new ArrayList<View>();
			guidePages.add(mLi.inflate(R.layout.guide_pager_page_a, null));
			guidePages.add(mLi.inflate(R.layout.guide_pager_page_b, null));
			View pc = mLi.inflate(R.layout.guide_pager_page_c, null);
			Button btn = (Button) pc.findViewById(R.id.btn_guide_continue);
			btn.setOnClickListener(this);
			guidePages.add(pc);
			indicators = new ImageView[guidePages.size()];
			// Uses the first three children of pageIndicator as dots, with the first one focused;
			// the layout needs at least that many children.
			for (int i = 0; i < guidePages.size(); i++) {
				indicators[i] = (ImageView) indicatorContainer.getChildAt(i);
				if (i == 0) {
					indicators[i].setImageResource(R.drawable.icon_page_indicator_focused);
				} else {
					indicators[i].setImageResource(R.drawable.icon_page_indicator);
				}
			}
			guidePager.setClickable(false);
			guidePager.setAdapter(new SplashPagerAdapter(this));
			guidePager.setOnPageChangeListener(new SplashPageChangeListener(this));
			// The zoom-out transformer is applied only on Honeycomb or later.
			if (Build.VERSION_CODES.HONEYCOMB <= android.os.Build.VERSION.SDK_INT) {
				guidePager.setPageTransformer(true, new ZoomOutPageTransformer());
			}
		} else {
			guidePager.setVisibility(View.GONE);
			indicatorContainer.setVisibility(View.GONE);
			scheduleSplashTimeout(3000);
		}
		// Storing the running version makes later launches skip the guide.
		if (curVersionCode != versionCode) {
			settings.edit().putInt(KEY_VERSION_CODE, curVersionCode).commit();
		}
	}

	private void saveScreenMetrics() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		SharedPreferences sharesPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor = sharesPreferences.edit();
		editor.putFloat("xdpi", dm.xdpi);
		editor.putFloat("ydpi", dm.ydpi);
		editor.putInt("widthPixels", dm.widthPixels);
		editor.putInt("heightPixels", dm.heightPixels);
		editor.putFloat("scaledDensity", dm.scaledDensity);
		editor.commit();
	}

	private void initStatistics() {
		DatabaseManager.initializeInstance2(CloudShoppingDbHelper.getInstance());
		DatabaseManager.getInstance().openDatabase();
		DatabaseManager.getInstance().closeDatabase();
	}

	private void recordDailyLaunch() {
		// Today as an eight-digit yyyyMMdd int, which sorts in calendar order, passed to
		// deleteEnvyExcept.
		int date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
		ShoppingDao.getInstance().deleteEnvyExcept(date);
	}


	final void goMain() {
		if (navigated) {
			return;
		}
		startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
		overridePendingTransition(R.anim.va_scale_in, R.anim.va_main_exit);
		finish();
	}

	final void goSplashUrl() {
		SharedPreferences settings = getSharedPreferences("yyg.ini", 0);
		String splashUrl = settings.getString(KEY_SPLASH_URL, "");
		// Without a stored URL this stays on the splash and does nothing.
		if(splashUrl != null && !"".equals(splashUrl)) {
			Intent intent = new Intent(this, HdWebActivity.class);
			intent.putExtra("url", splashUrl);
			startActivity(intent);
			overridePendingTransition(R.anim.va_scale_in, R.anim.va_main_exit);
			finish();
		}
	}

	@Override
	public void finish() {
		// Cancelling first keeps the timeout task from firing once the activity is finishing.
		cancelTimer();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Triggers on the last page (index 2) or the continue button, and only once; the guide
		// then hides and the 3 s timeout is armed.
		if ((guidePager.getCurrentItem() == 2 || v.getId() == R.id.btn_guide_continue) && !clicked) {
			Animation centerAnim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.va_guide_center_exit);
			Animation springAnim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.va_guide_spring_exit);
			guidePager.startAnimation(centerAnim);
			splashImage.startAnimation(springAnim);
			clicked = true;
			guidePager.setVisibility(View.GONE);
			indicatorContainer.setVisibility(View.GONE);
			scheduleSplashTimeout(SPLASH_DELAY_MS);
	    }
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	public static final String KEY_VERSION_CODE = "versionCode";

	public static final String KEY_SPLASH_URL = "splashUrl";

	public static final String KEY_SPLASH_SRC = "splashSrc";

	public static final String KEY_SPLASH_ALT = "splashAlt";

	
	@Override
	protected void onResume() {
		com.c.a.g.a("SplashActivity");

		super.onResume();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b("SplashActivity");

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Covers destruction without finish, so no timer outlives the activity.
		cancelTimer();
		super.onDestroy();
	}
	
}
