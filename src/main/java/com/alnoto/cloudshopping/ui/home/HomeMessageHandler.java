/*
 * Dispatches HomeActivity's handler messages by their what code. Codes 0 and 1 report the loaded
 * state, 2 advances the banner, 7 selects a banner page from arg1, and 9 and 3 run the
 * announcement updates.
 */
package com.alnoto.cloudshopping.ui.home;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

class HomeMessageHandler implements Handler.Callback {
	final HomeActivity activity;
	
	HomeMessageHandler(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.onHomeDataLoaded(0);
				break;
			case 1:
				activity.onHomeDataLoaded(1);
				break;
			case 2:
				// 自动翻到下一页广告
				if (activity.bannerView.getViewPager() != null && activity.bannerAdapter != null &&
				activity.banners.size() > 0
				&& activity.canAutoScrollBanner() && !activity.scrolling){
					// Advances the banner by one page. The condition skips this while a touch move
					// has set scrolling.
					activity.bannerView.getViewPager().setCurrentItem(activity.bannerView.getViewPager().getCurrentItem() + 1);
					activity.bannerAdapter.notifyDataSetChanged();
				}
				
				// On API 11 and above the newest section is invalidated and re-laid out on every
				// tick.
				if (Build.VERSION.SDK_INT >= 11) {
					activity.newestView.invalidate();
					activity.newestView.requestLayout();
				}
				break;
			case 7:
				activity.onBannerPageSelected(msg.arg1);
				break;
			case 9:
				activity.updateRaffledAnnounces();
				break;
			case 3:
				activity.mergeRaffleAnnounces();
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
