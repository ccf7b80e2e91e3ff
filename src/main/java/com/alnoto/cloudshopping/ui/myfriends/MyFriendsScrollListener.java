/*
 * Keeps the image loader's pause-on-scroll behaviour and asks the my-friends search screen for
 * more rows. It does so when the list comes to rest with its last row in view, and the screen's
 * loadMore does the loading.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class MyFriendsScrollListener extends PauseOnScrollListener {
    final SearchMyFriendsActivity activity;

    MyFriendsScrollListener(SearchMyFriendsActivity searchmyfriendsactivity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
    {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        activity = searchmyfriendsactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        super.onScroll(abslistview, i, j, k);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // pageIndex is set from the search reply's count. With 25 in total and 10 held, 25 - 10 =
        // 15 is not negative, so more are loaded. The footer must also be visible and results
        // non-null.
        if(i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && activity.footerView.getVisibility() == View.VISIBLE && activity.results != null && activity.pageIndex - activity.results.size() >= 0)
            activity.loadMore();
        super.onScrollStateChanged(abslistview, i);
    }
}
