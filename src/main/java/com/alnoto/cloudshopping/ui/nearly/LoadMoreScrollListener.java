/*
 * Loads the next page of a result list when scrolling stops on its last row. A list's footer view
 * serves as the marker that more rows remain. The listType of the shared activity decides which
 * lists are checked: type 0 watches only searchResultList, and types 1 and 2 also watch goodsList
 * and userList respectively. Each result maps to startSearch with that list's index. The
 * PauseOnScrollListener base still pauses and resumes image loading.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Scroll listener that triggers load-more when the user scrolls to the bottom.
 * Extends PauseOnScrollListener to also control image loading pause/resume.
 */
class LoadMoreScrollListener extends PauseOnScrollListener {

    final MapNearlyActivity activity;

    LoadMoreScrollListener(MapNearlyActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only delegates to the base class, so the image-loader pause behaviour keeps working
        // during scrolling.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging is checked only on SCROLL_STATE_IDLE, so a fling triggers at most one load when
        // it settles.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // When scrolling stops at the last item of a list with a footer, load the next page
            switch (activity.listType) {
                case 0:
                    // Example: a list with 20 rows (count 20) whose last visible position is 19
                    // and which has a footer calls startSearch(0). Without a footer, nothing is
                    // loaded.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.searchResultList.getFooterViewsCount() > 0) {
                        activity.startSearch(0);
                    }
                    break;
                case 1:
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // The two lists share this listener, so the view identity decides which
                        // search runs.
                        if (view == activity.goodsList && activity.goodsList.getFooterViewsCount() > 0) {
                            activity.startSearch(1);
                        } else if (view == activity.searchResultList && activity.searchResultList.getFooterViewsCount() > 0) {
                            activity.startSearch(0);
                        }
                    }
                    break;
                case 2:
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (view == activity.userList && activity.userList.getFooterViewsCount() > 0) {
                            activity.startSearch(2);
                        } else if (view == activity.searchResultList && activity.searchResultList.getFooterViewsCount() > 0) {
                            activity.startSearch(0);
                        }
                    }
                    break;
            }
        }

        // The base class is called after the paging check, so image pause and resume still follow
        // every state change.
        super.onScrollStateChanged(view, scrollState);
    }
}
