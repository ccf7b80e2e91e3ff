/*
 * Handles later pages of the friends list loaded while scrolling. Rows from a zero-code result are
 * appended to the activity's list, which is created if null, and the adapter refreshes. An empty
 * page while a footer is present shows a toast and removes the footer once the list wraps its
 * adapter. An empty-result event also shows a toast, and hideLoading clears loadMoreTask.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.FriendsListCallback;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;

class MyFriendsRefreshCallback implements FriendsListCallback {
	final MyFriendsActivity activity;

	MyFriendsRefreshCallback(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showEmpty() {
		AppUtils.showLongToast(activity,activity.getString(2131361860));
	}
    
    @Override
    public void showFriends(FriendsBean friendsBean) {
        if (friendsBean != null && friendsBean.getCode() == 0) {
            if ((friendsBean.getRows() != null 
                    && friendsBean.getRows().size() > 0)) {                
                // Creates the list when no earlier load set one.
                if (activity.friends == null) {
                    activity.friends = new ArrayList<Friend>();
                }
                for (int i = 0; i < friendsBean.getRows()
                        .size(); i++) {
                	activity.friends.add(friendsBean.getRows()
                            .get(i));
                }
                
                activity.friendAdapter.notifyDataSetChanged();
            }
            else if ((friendsBean == null 
                    || friendsBean.getRows() != null 
                    && friendsBean.getRows().size() == 0)
                    || friendsBean != null 
                    && friendsBean.getCode() == 0 
                    && friendsBean.getCount() == 0) {
                if (activity.friendList.getFooterViewsCount() > 0) {
                    AppUtils.showLongToast(activity,activity.getString(2131361910));
                    // The footer is removed only when the ListView wraps its adapter in a
                    // HeaderViewListAdapter, as it does once a footer has been added.
                    if (activity.friendList.getAdapter() instanceof HeaderViewListAdapter) {                        
                    	activity.friendList.removeFooterView(activity.footerView);
                    	activity.friendAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    	activity.loadMoreTask = null;
    }

    @Override
    public void onTaskCancelled() {

    }

}
