/*
 * Two listeners run in opposite directions. A tap on a tab turns the pager with a smooth scroll,
 * and the pager's scroll and select callbacks move the indicator's bar and selection.
 */
package com.alnoto.view.indicator;

import android.support.v4.view.ViewPager;

/**
 * Ties a {@link ScrollIndicatorView} to a ViewPager: the indicator shows a tab per page, a tap on
 * a tab turns to its page, and turning or dragging the pages moves the indicator.
 */
public class IndicatorViewPager {

	private final ScrollIndicatorView indicatorView;
	private final ViewPager viewPager;

	public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager pager) {
		indicatorView = indicator;
		viewPager = pager;
		indicatorView.setOnItemSelectedListener(new ScrollIndicatorView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int position) {
				viewPager.setCurrentItem(position, true);
			}
		});
		// setOnPageChangeListener replaces any listener already on the pager, so a later call to
		// it would cut the indicator off from the pages.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				indicatorView.onPageScrolled(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				indicatorView.setCurrentItem(position);
			}
		});
	}

	public void setAdapter(IndicatorPagerAdapter adapter) {
		viewPager.setAdapter(adapter);
		indicatorView.setAdapter(adapter);
		// Both views share the same adapter, and the indicator is brought to the pager's current
		// page here because no onPageSelected fires for the page already showing.
		indicatorView.setCurrentItem(viewPager.getCurrentItem());
	}
}
