package com.alnoto.cloudshopping.ui.goods;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ShaidanScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {
	final ShaidanActivity shaidanActivity;

	ShaidanScrollListener(ShaidanActivity activity, ImageLoader imageLoader,
			boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		shaidanActivity = activity;
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		// Loads more only when scrolling has stopped on the last row and fewer posts are held than
		// pageSize, the total count the server reported for the list.
		if ((scrollState == 0)
				&& (listView.getLastVisiblePosition() == -1 + listView
						.getCount()) && (0 < shaidanActivity.pageSize - shaidanActivity.posts.size())) {
			// The loading flag keeps a second idle event from starting a parallel request.
			// ShaidanNextPageTask resets it when its reply, or the lack of one, has been handled.
			if (!shaidanActivity.loading) {
				shaidanActivity.loading = true;
				new ShaidanNextPageTask(shaidanActivity).execute();
			}
		}

		super.onScrollStateChanged(listView, scrollState);
	}
}
