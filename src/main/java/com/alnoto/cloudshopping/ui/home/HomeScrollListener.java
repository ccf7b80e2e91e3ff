/*
 * Uses Universal Image Loader's PauseOnScrollListener to pause image loading while the home list
 * scrolls or flings, depending on the two flags. Both overrides simply defer to the library's
 * behaviour.
 */
package com.alnoto.cloudshopping.ui.home;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class HomeScrollListener extends PauseOnScrollListener {
	final HomeActivity activity;

	HomeScrollListener(HomeActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
	}

}
