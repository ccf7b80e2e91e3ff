/*
 * Pauses image loading while the goods list scrolls, through the library's PauseOnScrollListener,
 * and asks for the next page once scrolling stops at the bottom.
 */
package com.alnoto.cloudshopping.ui.home;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class GoodsScrollListener extends PauseOnScrollListener {
	
	GoodsScrollListener(GoodsSearchFragment fragment, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.fragment = fragment;
	}
	
	final GoodsSearchFragment fragment;
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 滑到最后一项且还有未加载的商品时加载下一页
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& fragment.goodsList.size()<fragment.allGoodsCount
					&& !fragment.loading) {
				// The flag is set before the task starts, so further idle events cannot start a
				// second page load while this one runs.
				fragment.loading = true;
				new GoodsPageTask(fragment).execute();
			}
			break;
		}
		// Always passed on so the superclass can resume image loading when scrolling ends.
		super.onScrollStateChanged(view, scrollState);
	}
}
