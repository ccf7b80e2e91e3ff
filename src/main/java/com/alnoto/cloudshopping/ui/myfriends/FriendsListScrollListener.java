/*
 * Adds paging to the image loader's pause-on-scroll behaviour. When scrolling stops and the last
 * row is visible, it asks the activity to load more friends. Both overrides still call the parent,
 * so image loading pauses and resumes as usual.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class FriendsListScrollListener extends PauseOnScrollListener{
    final MyFriendsActivity activity;
    FriendsListScrollListener(MyFriendsActivity activity,ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader,  pauseOnScroll,  pauseOnFling);
        this.activity = activity;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
    	super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = view.getLastVisiblePosition();
            // ListView.getCount includes footer rows, so having the footer in view counts as
            // reaching the end.
            if (lastVisiblePosition == view.getCount() - 1) {
                    if (activity.friends != null
                            && activity.friendCount
                            - activity.friends.size() >= 0) {
                        activity.loadMoreFriends();
                    }
            }
        }
        // Called after the paging check so the image loader still sees every state change.
        super.onScrollStateChanged(view, scrollState);
    }

}
