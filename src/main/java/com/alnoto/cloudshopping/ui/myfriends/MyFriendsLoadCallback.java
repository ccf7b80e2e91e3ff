/*
 * Handles the first page of the friends list. A zero code with rows replaces the activity's list
 * and total count and sets view state 1. A zero code with no rows sets state 4, and a null or
 * failed result sets state 0.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.FriendsListCallback;

class MyFriendsLoadCallback implements FriendsListCallback {
    final MyFriendsActivity activity;

    MyFriendsLoadCallback(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showEmpty() {
        activity.updateViewState(0);
    }

    @Override
    public void showFriends(FriendsBean friendsBean) {
        if (friendsBean != null&&friendsBean.getCode()==0) {
            if (friendsBean.getRows() != null && friendsBean.getRows().size() > 0) {
                // Replaces the whole list instead of appending, since this is the first page.
                activity.friends = friendsBean.getRows();
                activity.friendCount = friendsBean.getCount();
                // it's loaded completely
                if (activity.friendCount == activity.friends.size()
                        || activity.friends.size() < 10) {
                    if (activity.friendList.getFooterViewsCount() > 0) {
                    	activity.friendList.removeFooterView(activity.footerView);
                    }
                }
                activity.updateViewState(1);
            }
            else {
                activity.updateViewState(4);
            }
        }
        else {
            activity.updateViewState(0);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        activity.hideLoading();;
        activity.loadTask = null;
    }

    @Override
    public void onTaskCancelled() {
        activity.showLoading();
    }

}
