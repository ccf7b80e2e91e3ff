/*
 * Extends the image loader's pause-on-scroll listener and asks the fragment for the next page when
 * scrolling stops at the bottom of the list.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class ScrollLoadListener extends PauseOnScrollListener {

	final SearchResultFragment fragment;
	
	ScrollLoadListener(SearchResultFragment fragment, ImageLoader imageLoader,
			boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// getCount includes the footer, so this fires when the footer is the last visible row.
			// The footer check means it runs only while more rows remain.
			if(view.getLastVisiblePosition() == view.getCount() - 1) {
				if(fragment.listView.getFooterViewsCount() > 0) {
					fragment.loadNextPage();
				}
			}
		}
		// The parent still receives every state change, so image loading pauses and resumes as
		// before.
		super.onScrollStateChanged(view, scrollState);
	}

}
