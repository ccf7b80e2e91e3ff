/*
 * Pauses image loading during scrolls through its superclass and asks FriendRequestsActivity for
 * another page when the list comes to rest at its end.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class FriendRequestsScrollListener extends PauseOnScrollListener {

	final FriendRequestsActivity activity;

	FriendRequestsScrollListener(FriendRequestsActivity requestsActivity, ImageLoader imageLoader,
			boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		activity = requestsActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            // The count includes the footer, so this fires when the footer row is the last visible
            // one, it is visible, and the list exists.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)
            		&& activity.footerView.getVisibility() == View.VISIBLE && activity.friends!=null) {

            	activity.loadMore();
            }
        }
		// Called after the paging check so the superclass still pauses or resumes image loading.
		super.onScrollStateChanged(view, scrollState);
	}

}
