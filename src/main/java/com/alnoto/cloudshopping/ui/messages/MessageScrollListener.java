/*
 * Scroll listener for the message list that keeps the image loader's pause-on-scroll behaviour and
 * adds paging: when scrolling stops at the last item, it asks the activity for the next page.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class MessageScrollListener extends PauseOnScrollListener {
    final MessageCenterActivity activity;

    MessageScrollListener(MessageCenterActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All four conditions must hold: scroll idle, last position visible, footer shown and
        // fewer loaded than total, for example 20 loaded of 25.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (activity.footerView.getVisibility() == View.VISIBLE) {
                    if (activity.notifies != null && activity.totalCount > activity.loadedCount) {
                        activity.loadMore();
                    }
                }
            }
        }
        // Calling super keeps image loading paused or resumed as the scroll state changes.
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
