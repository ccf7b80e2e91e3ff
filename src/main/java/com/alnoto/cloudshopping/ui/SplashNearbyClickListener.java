/*
 * Handles a click on the splash screen's nearby entry. It marks the splash as navigated, opens
 * MapNearlyActivity with the action extra set to true and finishes the splash.
 */
package com.alnoto.cloudshopping.ui;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.nearly.MapNearlyActivity;

/**
 * 跳转到附近页面
 */
class SplashNearbyClickListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashNearbyClickListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void onClick(View view) {
		// Set first so the pending splash timeout sees it and does not also open the main screen.
		activity.navigated = true;
		
		Intent nearIntent = new Intent(activity, MapNearlyActivity.class);
		nearIntent.putExtra("action", true);
        activity.startActivity(nearIntent);
        activity.finish();
	}
}
