/*
 * Hosts the password-recovery flow. On a fresh start it adds FindPwdFragment over the content
 * view, and it holds the phone, code and countdown state that its public members expose.
 * startCountdown(handler) replaces any running timer with a CountdownTask that reports each tick
 * to that handler. stopCountdown ends the countdown; it is also called on destroy and by the task
 * when the count runs out. Back presses pop the fragment back stack before they finish the
 * activity.
 */
package com.alnoto.cloudshopping.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.util.Timer;

@SuppressLint("NewApi")
public class FindPassActivity extends BaseFragmentActivity {

	private static final String TAG = "FindPassActivity";
	public String phone;//手机号码
	public String code;	//验证码
	/**
	 * Set by startCountdown together with countdownTask, and both are nulled by stopCountdown.
	 */
	Timer timer;
	CountdownTask countdownTask;
	/**
	 * Read and decremented by CountdownTask on the timer thread.
	 */
	int secondsLeft;
	
	public void startCountdown(Handler handler) {
		// Cancels any earlier timer first, so only one countdown ticks and secondsLeft is not
		// decremented twice per second.
		stopCountdown();

		secondsLeft = 150;
		// A daemon timer does not keep the process alive. The first tick comes after 100 ms, then
		// one every 1000 ms.
		timer = new Timer(true);
		countdownTask = new CountdownTask(this, handler);
		
		timer.schedule(countdownTask, 100, 1000);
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
	
	/**
	 * Each field is checked for null, so this can be called again or with nothing running.
	 * CountdownTask calls it from the timer thread when the count ends.
	 */
	public void stopCountdown() {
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
	public void onBackPressed() {
		// Fragment steps on the back stack are undone one at a time; only an empty stack lets back
		// close the activity.
		if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that phone and code survive recreation; onCreate reads them back.
		outState.putString("phone", phone);
		outState.putString("code", code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication.putActivity(TAG, this);

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

        if (savedInstanceState != null) {
            // the restored pages go on with the account and code they were given
            phone = savedInstanceState.getString("phone");
            code = savedInstanceState.getString("code");
            // Returning skips adding FindPwdFragment, because the fragment manager restores the
            // fragments that were showing and adding it again would stack a second copy.
            return;
        }
        this.commitOrDefer(getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindPwdFragment.newInstance(), "FindPwdFragment"));
	}

	@Override
	protected void onDestroy() {
		// Ends the timer so it stops sending ticks for a destroyed activity.
		stopCountdown();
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
