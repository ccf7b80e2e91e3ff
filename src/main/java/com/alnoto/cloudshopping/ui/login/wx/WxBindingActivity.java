/*
 * Hosts the WeChat binding flow. onCreate stores the intent's access token and open id in static
 * fields, and on a fresh start adds BindingPhoneFragment with the intent's key. Later screens are
 * stacked above that fragment. The activity also owns a countdown timer whose CountdownTask posts
 * each second's value to a caller's Handler. Back pops one fragment at a time and finishes the
 * activity only when the back stack is empty.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.util.Timer;

/**
 * 微信绑定登录流程容器Activity
 */
@SuppressLint("NewApi")
public class WxBindingActivity extends BaseFragmentActivity {
	public static final String TAG = "WxBindingActivity";

	public static final String EXTRA_ACCESS_TOKEN = "AccessToken";
	public static final String EXTRA_OPEN_ID = "OpenID";
	public static final String EXTRA_UNION_ID = "UnionID";

	private Timer countdownTimer;
	private CountdownTask countdownTask;
	/**
	 * Shared with CountdownTask, which reads and decrements it on the timer thread.
	 */
	int secondsLeft;
	public static String accessToken;
	public static String openId;
	public static String unionId;
	/**
	 * unionId and pendingKey are not set in this class; RegisterCallbackImpl clears unionId on
	 * failure.
	 */
	public static String pendingKey;

	/**
	 * Any previous countdown is stopped first, so two timers never tick into the same secondsLeft.
	 * The daemon timer fires after 100 ms and then every 1000 ms. Starting from 150, the value -1
	 * arrives about 151.1 seconds after the start.
	 */
	public void startCountdown(Handler handler) {
		stopCountdown();
		secondsLeft = 150;
		countdownTimer = new Timer(true);
		countdownTask = new CountdownTask(this, handler);
		countdownTimer.schedule(countdownTask, 100, 1000);
	}

	/**
	 * Works even when nothing is running. Both references are nulled so the next start begins
	 * fresh. CountdownTask also calls this from the timer thread.
	 */
	public void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initAdapter() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager() != null
				&& getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate. The key is handed only to the first fragment.
		Intent intent = getIntent();
		accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
		openId = intent.getStringExtra(EXTRA_OPEN_ID);
		String key = intent.getStringExtra(BindingLoginFragment.EXTRA_KEY);
	  
		super.onCreate(savedInstanceState);
		GlobalApplication.putActivity("WxBindingActivity", this);
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// On recreation the fragment manager restores the existing fragments, so adding the first
		// screen again would duplicate it.
		if (savedInstanceState != null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString(BindingLoginFragment.EXTRA_KEY, key);
		FragmentManager fm = getSupportFragmentManager(); 
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(android.R.id.content, BindingPhoneFragment.newInstance(bundle),
				"WxBindingFragment");
		commitOrDefer(ft);
	}

	@Override
	protected void onDestroy() {
		// Stopping the countdown keeps the timer from posting to a handler after the activity is
		// gone.
		stopCountdown();
		GlobalApplication.removeActivity("WxBindingActivity");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

}
