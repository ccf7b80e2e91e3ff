/*
 * Keeps PauseOnScrollListener's pausing of image loads during scroll and fling, and adds paging so
 * SearchMyFriendsView loads more friends when scrolling stops at the end.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class FriendsScrollListener extends PauseOnScrollListener {
    final SearchMyFriendsView friendsView;

    FriendsScrollListener(SearchMyFriendsView searchMyFriendsView, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        friendsView = searchMyFriendsView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once the list comes to rest on its last item
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && friendsView.footerView.getVisibility() == 0 && friendsView.friends != null && friendsView.friendsChanged - friendsView.friends.size() >= 0) {
            friendsView.loadMore();
        }
        // The superclass call comes last so image loading still pauses and resumes with every
        // scroll state change.
        super.onScrollStateChanged(view, scrollState);
    }
}
