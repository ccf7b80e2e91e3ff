/*
 * Keeps the image loader's pause-on-scroll behaviour and adds paging to the all-friends search.
 * When the list settles with its last row in view, it asks for the next ten results for the
 * current keyword. Results go to the activity's keyword callback.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.task.SearchFriendsTask;

class AllFriendsScrollListener extends PauseOnScrollListener {
    final SearchAllFriendsActivity activity;

    AllFriendsScrollListener(SearchAllFriendsActivity searchallfriendsactivity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
    {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        activity = searchallfriendsactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        super.onScroll(abslistview, i, j, k);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // Fires only when all of these hold: scrolling has stopped at the last row, the footer is
        // shown, results exist, and the total is not below the number already held.
        if(i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && activity.footerView.getVisibility() == View.VISIBLE && activity.searchResults != null && activity.totalCount - activity.searchResults.size() >= 0)
            (new SearchFriendsTask(activity, activity.keyword, activity.searchResults.size() + 1, activity.searchResults.size() + 10, activity.keywordCallback)).execute(new Void[0]);
        // The superclass call keeps the image loader pausing and resuming as the scroll state
        // changes.
        super.onScrollStateChanged(abslistview, i);
    }
}
