/*
 * Keeps Universal Image Loader's pause-on-scroll behaviour for the goods list and, when scrolling
 * stops near the end, starts a LoadMoreGoodsTask.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class LoadMoreScrollListener extends PauseOnScrollListener {

	final NewestActivity activity;

	LoadMoreScrollListener(NewestActivity newestActivity, ImageLoader imageLoader,
			boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = newestActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows; with 45 rows, stopping with the last
		// visible position at 30 or more qualifies.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() >= view.getCount()
						- 15) {

			// A non-null loadMoreTask means a load is running, so no second one starts.
			if (activity.totalCount - activity.goodsList.size() > 0
					&& activity.loadMoreTask == null) {
				activity.loadMoreTask = new LoadMoreGoodsTask(activity);
				activity.loadMoreTask.execute();
			}

		}
		super.onScrollStateChanged(view, scrollState);
	}
}
