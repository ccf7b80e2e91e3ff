/*
 * Supplies banner pages to a view pager and repeats the banner list many times over, so the pager
 * has a long run of pages to scroll through. Each page is a new BannerFragment built for the
 * banner at the page position modulo the list size.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.ui.home.BannerFragment;

import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
	private Context context;
	public List<Banner> banners;
	public int loopFactor;
	
	public BannerPagerAdapter(Context context, FragmentManager fm, List<Banner> banners, int loopFactor) {
        super(fm);
        this.banners = banners;
        this.context = context;
        this.loopFactor = loopFactor;
    }
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// With loopFactor 50 and 3 banners this reports 300 pages. An empty list gives 0 pages, so
		// getItem is never asked for one.
		return loopFactor * 2 * banners.size();
	}
	
	/**
	 * The empty body ignores any state the pager passes in, so no saved fragment is reattached and
	 * pages are created through getItem.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Fragment getItem(int position) {
		// Position 7 with 3 banners maps to index 1, the second banner.
		return BannerFragment.newInstance(context, banners.get(position % banners.size()));
	}
}
