/*
 * Receives DeleteFriendTask events for the friends screen. It shows and hides the loading view
 * around the request and shows a toast on failure. On a zero result code it removes the friend
 * whose ID equals the result's state, refreshes the list and sets view state 1.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.util.AppUtils;

class MyFriendsDeleteCallback implements DeleteFriendListener {
	final MyFriendsActivity activity;

	MyFriendsDeleteCallback(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		AppUtils.showLongToast(activity,activity.getString(2131361891));
	}
    
    @Override
    public void onSuccess(CodeBean result) {
        // A null result or a non-zero code changes nothing and shows no message.
        if (result != null && result.getCode() == 0) {
            for (int i=0; i<this.activity.friends.size(); i++) {
                // result.getState() is compared with each user ID, and the loop stops after the
                // first match is removed.
                if (this.activity.friends.get(i).getUserID()==result.getState()) {
                    this.activity.friends.remove(i);
                    break;
                }
            }
            this.activity.friendAdapter.notifyDataSetChanged();
            AppUtils.showLongToast(activity,activity.getString(2131361905));
            this.activity.updateViewState(1);
        }
    }

    @Override
    public void onStart() {
    	activity.showLoading();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {
    	activity.hideLoading();
        if (this.activity.friends != null && this.activity.friends.size() > 0) {
            if (this.activity.friends.size() < 0) {
                this.activity.loadMoreFriends();
            }
        }
    }
}
