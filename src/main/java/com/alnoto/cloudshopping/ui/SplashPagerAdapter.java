/*
 * Serves the splash activity's guidePages list to a ViewPager. It adds each page view to the pager
 * when the pager asks for it and removes it when the pager destroys it.
 */
package com.alnoto.cloudshopping.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SplashPagerAdapter extends PagerAdapter {

	final SplashActivity activity;

	SplashPagerAdapter(SplashActivity splashActivity) {
		super();
		activity = splashActivity;
	}

	public void destroyItem(View view, int i, Object obj) {

		((ViewPager) view).removeView((View) activity.guidePages.get(i));
	}

	public int getCount() {
		return activity.guidePages.size();
	}

	public Object instantiateItem(View view, int i) {

		((ViewPager) view).addView((View) activity.guidePages.get(i));
		// The page view itself is the key object, which is why isViewFromObject compares by
		// identity.
		return activity.guidePages.get(i);
	}

	public boolean isViewFromObject(View view, Object obj) {

		return view == obj;
	}

}
