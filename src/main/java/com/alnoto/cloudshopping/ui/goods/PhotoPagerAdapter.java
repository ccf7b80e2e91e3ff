/*
 * Reports Integer.MAX_VALUE pages and builds each page fresh. The image URL is picked by position
 * modulo the list size, so swiping wraps around the images.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class PhotoPagerAdapter extends FragmentStatePagerAdapter {

	final PhotoBrowserActivity activity;

	public PhotoPagerAdapter(PhotoBrowserActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {

		return Integer.MAX_VALUE;
	}

	@Override
	public Fragment getItem(int position) {

		// With no names, an empty URL is passed and the modulo, which would divide by zero, is
		// skipped.
		return PhotoFragment.newInstance(activity.goodsNames != null && activity.goodsNames.size() > 0 ? activity.goodsNames.get(position
				% activity.goodsNames.size()) : "");
	}

}
