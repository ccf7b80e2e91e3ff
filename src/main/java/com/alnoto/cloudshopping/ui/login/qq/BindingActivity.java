/*
 * Hosts the flow that binds a QQ login to a phone number. onCreate takes the access token, open ID
 * and "key" from the launching Intent, then adds BindingFragment on first creation and passes
 * "key" along to it. Later steps are pushed onto the fragment back stack by BindingCallback, and
 * onBackPressed pops them one at a time before finishing the activity. The activity also owns a
 * single countdown timer whose remaining seconds live in countdownSeconds, which CountdownTask
 * reads and decrements; onDestroy stops that timer.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.util.Timer;

/**
 * 绑定手机号页面
 */
@SuppressLint("NewApi")
public class BindingActivity extends BaseFragmentActivity {
    public final static String TAG = "BindingActivity";
    public static final String ACCESS_TOKEN = "AccessToken";
    public static final String OPEN_ID = "OpenID";
    public String accessToken;
    public String openId;
    /**
     * Set to empty by BindingCallback when the send-code request fails.
     */
    public String pendingCode;

    Timer countdownTimer;
    CountdownTask countdownTask;
    /**
     * Seconds left on the countdown, starting from 150; CountdownTask reads and decrements it on
     * the timer thread.
     */
    int countdownSeconds;

    public void startCountdown(Handler mhandler) {
        // Cancels any running timer first so two tasks never decrement countdownSeconds at the
        // same time.
        stopCountdown();
        countdownSeconds = 150;
        // Daemon timer thread; the first tick comes after 100 ms, then one every second.
        countdownTimer = new Timer(true);
        countdownTask = new CountdownTask(BindingActivity.this, mhandler);
        countdownTimer.schedule(countdownTask, 100, 1000);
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
    public void initListeners() {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed with addToBackStack (the verify and login steps) are popped first; the
        // initial BindingFragment is not on the back stack, so from it the activity finishes.
        if (getSupportFragmentManager() == null || getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent info = getIntent();
        accessToken = info.getStringExtra(ACCESS_TOKEN);
        openId = info.getStringExtra(OPEN_ID);
        String key = info.getStringExtra("key");
        super.onCreate(savedInstanceState);
        // Registered under the log tag and removed under the same tag in onDestroy.
        GlobalApplication.putActivity(getLogTag(), this);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On API levels above 9, replaces the thread policy with one that permits everything, so
        // StrictMode reports nothing for this thread.
        if (currentapiVersion > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // On recreation the fragment manager restores the existing fragments, so adding
        // BindingFragment again would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("key", key);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BindingFragment.newInstance(args), BindingFragment.TAG);
        commitOrDefer(transaction);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep ticking after the activity is gone.
        stopCountdown();
        GlobalApplication.removeActivity(getLogTag());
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
}
