/*
 * Subclasses supply the pager's fragments through FragmentPagerAdapter and the tabs through
 * getView. ScrollIndicatorView calls getView for every position each time it rebuilds the tabs,
 * passing the tab already at that index.
 */
package com.alnoto.view.indicator;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One adapter for both halves of an {@link IndicatorViewPager}: the pages (getCount, getItem) and
 * the tab views (getView).
 */
public abstract class IndicatorPagerAdapter extends FragmentPagerAdapter {

	public IndicatorPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Builds or refills the tab view for position.
	 *
	 * @param cacheView the tab's earlier view to reuse, or null
	 * @param root the indicator's tab container, the parent to inflate against
	 */
	public abstract View getView(int position, View cacheView, ViewGroup root);
}
