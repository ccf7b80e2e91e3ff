/*
 * Hosts the phone-binding fragments. onCreate registers the activity in GlobalApplication, loosens
 * the main-thread StrictMode policy, and shows AlterPhoneFragment when a non-empty "phone" extra
 * is present, otherwise BindPhoneFragment. The activity also owns a shared countdown timer that
 * fragments can start with a Handler and stop.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.util.Timer;

@SuppressLint("NewApi")
public class BindPhoneActivity extends BaseFragmentActivity {

	static final String TAG = "BindPhoneActivity";
	/** 手机号码 */
	String phone;
	/** 倒计时 */
	Timer timer;
	/** 倒计时任务 */
	CountdownTask countdownTask;
	/** 倒计时剩余秒数 */
	int secondsLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication.putActivity(TAG, this);

		// 放开主线程的严格模式限制
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		phone = getIntent().getStringExtra("phone");
		// A non-empty number is forwarded to AlterPhoneFragment as its "phone" argument.
		if (phone != null && !phone.equals("")) {
			Bundle args = new Bundle();
			args.putString("phone", phone);
			super.switchFragment("AlterPhoneFragment", AlterPhoneFragment.class,
					args, true);
		} else {
			super.switchFragment("BindPhoneFragment", BindPhoneFragment.class,
					null, true);
		}

	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown(Handler handler) {
		// 如果在等待，先取消等待
		stopCountdown();
		// 开始新的等待
		secondsLeft = 150;
		// Creates a daemon timer, so it does not keep the process alive; CountdownTask runs first
		// after 100 ms and then every 1000 ms.
		timer = new Timer(true);
		countdownTask = new CountdownTask(this, handler);
		timer.schedule(countdownTask, 100, 1000);
	}

	/**
	 * 结束倒计时
	 */
	public void stopCountdown() {
		// Safe to call repeatedly, because both fields are nulled after cancelling.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initAdapter() {
	}

	@Override
	protected void onDestroy() {
		// Removes the registration made in onCreate under the same TAG.
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(TAG);
		super.onResume();
	}
}
