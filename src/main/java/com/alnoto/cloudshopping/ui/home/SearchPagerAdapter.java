/*
 * Serves SearchContentFragment's two prebuilt page views to its ViewPager. Each view is its own
 * page key: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject is a plain identity check.
 */
package com.alnoto.cloudshopping.ui.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class SearchPagerAdapter extends PagerAdapter {
	
	SearchPagerAdapter(SearchContentFragment fragment) {
		this.fragment = fragment;
	}
	
	final SearchContentFragment fragment;
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(fragment.pageViews.get(position));
	}
	
	@Override
	public int getCount() {
		// Reports zero pages while pageViews is still null.
		return fragment.pageViews == null ? 0 : fragment.pageViews.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(fragment.pageViews.get(position));
		return fragment.pageViews.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
