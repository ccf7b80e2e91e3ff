/*
 * Keeps the splash guide's dot indicators in step with the selected pager page.
 */
package com.alnoto.cloudshopping.ui;

import android.support.v4.view.ViewPager;

import com.alnoto.cloudshopping.R;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	SplashPageChangeListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	public void onPageScrollStateChanged(int i) {

	}

	public void onPageScrolled(int i, float f, int j) {

	}

	public void onPageSelected(int position) {

		// The selected dot gets the highlighted image and every other dot the normal one; position
		// must be a valid index into indicators.
		for (int i = 0; i < activity.indicators.length; i++) {
			activity.indicators[position]
					.setImageResource(R.drawable.icon_guide_point);
			if (position != i) {
				activity.indicators[i]
						.setImageResource(R.drawable.icon_guide_point_normal);
			}
		}
	}
}
