/*
 * Handles the skip button by marking the splash as navigated and calling goSplashUrl on the
 * activity.
 */
package com.alnoto.cloudshopping.ui;

import android.view.View;

/**
 * 跳过
 */
class SplashSkipClickListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashSkipClickListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void onClick(View view) {
		// Marked before leaving so the timeout task will not also call goMain.
		activity.navigated = true;
		activity.goSplashUrl();
	}
}
