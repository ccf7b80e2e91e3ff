/*
 * Handles ad-load results for MainTabActivity. Only onSuccess with type 22 and a non-null banner
 * acts, by starting a SplashCacheTask for that banner; the idle and status callbacks do nothing.
 */
package com.alnoto.cloudshopping.ui;

import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.task.AdCallback;
import com.alnoto.cloudshopping.task.SplashCacheTask;

class MainTabBannerListener implements AdCallback  {
	
	final MainTabActivity activity;
	
	MainTabBannerListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIdle() {
	}

	@Override
	public void onStatus(int type) {
	}

	@Override
	public void onSuccess(int type, Banner bean) {
		if (type == 22) {
			if (bean != null) {
				SplashCacheTask sct = new SplashCacheTask(bean, this.activity);
				sct.execute(new Void[0]);
			}
		}
	}
	
}
