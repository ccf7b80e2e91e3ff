/*
 * Keeps the counter text and the indicator group in step with the pager by folding the pager's
 * unbounded position back onto the list of images.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PhotoBrowserPageChangeListener implements OnPageChangeListener {

	final PhotoBrowserActivity activity;

	PhotoBrowserPageChangeListener(PhotoBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With 4 images, position 9 gives 9 % 4 = 1. The counter reads 2 / 4 and the indicator
		// with id 1 is checked.
		activity.counterView.setText(String.valueOf(position % activity.goodsNames.size() + 1) + " / " + activity.goodsNames.size());
		activity.indicatorGroup.check(position % activity.goodsNames.size());
	}

}
