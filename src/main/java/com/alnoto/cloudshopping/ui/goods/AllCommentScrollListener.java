/*
 * Adds paging to the image loader's pause-on-scroll listener: when the comment list comes to rest
 * with its last row visible, it starts an AllCommentPageTask to fetch more replies for
 * AllCommentActivity.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class AllCommentScrollListener extends PauseOnScrollListener {

	final AllCommentActivity activity;

	AllCommentScrollListener(AllCommentActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// A load starts only while count is above the number of loaded postReplies and
				// isLoading is false. The flag is set before execute, so another idle event that
				// arrives before it is cleared cannot start a second task.
				if (activity.count - activity.postReplies.size() > 0 && !activity.isLoading) {
					activity.isLoading = true;
					AllCommentPageTask task = new AllCommentPageTask(activity);
					task.execute();
				}
			}
		}

		super.onScrollStateChanged(view, scrollState);
	}

}
