/*
 * A banner area that inflates a pager, an indicator and their container frame, and exposes them to
 * the home screen. Callers set its height and either attach an adapter alone or attach one
 * together with an indicator point count and a starting page.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.BannerPagerAdapter;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.MyViewPager;
import com.alnoto.cloudshopping.view.RoundPointIndicator;

public class HomeBannerView extends LinearLayout {
	private Context context;
	private FrameLayout container;
	private RoundPointIndicator indicator;
	private MyViewPager viewPager;
	
	public HomeBannerView(Context context) {
		this(context, null);
	}
	
	public HomeBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(this.context, R.layout.view_home_banner, this);
		container = (FrameLayout) findViewById(R.id.banner_container);
		viewPager = (MyViewPager) findViewById(R.id.banner_pager);
		indicator = (RoundPointIndicator) findViewById(R.id.banner_indicator);
	}
	
	public FrameLayout getContainer() {
		return container;
	}
	
	/**
	 * A height of zero or less falls back to 138dp, so the banner never collapses.
	 */
	public void setContainerHeight(int imageHeight) {
		if (imageHeight > 0) {
			getContainer().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight));
		} else {
			getContainer().setLayoutParams((new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 138))));
		}
	}
	
	/**
	 * Attaches the adapter only, leaving the indicator and the current page as they are.
	 */
	public void setAdapter2(BannerPagerAdapter adapter) {
		if (viewPager != null) {
			viewPager.setAdapter(adapter);
		}
	}
	
	/**
	 * Sets the indicator to where points and starts the pager at item count*where: where 3 and
	 * count 100 start at item 300, a multiple of the point count.
	 */
	public void setAdapterAndPosition(BannerPagerAdapter adapter, int where, int count) {
		if (viewPager != null) {
			getViewPager().setAdapter(adapter);
			getIndicator().setPointCount(where);
			getViewPager().setCurrentItem(count*where);
		}
	}
	
	public MyViewPager getViewPager() {
		return viewPager;
	}
	
	public RoundPointIndicator getIndicator() {
		return indicator;
	}
}
