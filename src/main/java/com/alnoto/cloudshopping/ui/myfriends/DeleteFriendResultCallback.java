/*
 * Reports the result of deleting a friend on the my-friends search screen. On success it drops the
 * matching friend from the screen's list, refreshes the adapter and view state, and flags
 * dataChanged. onFinish hides the loading view and tops up a short list.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.util.AppUtils;

class DeleteFriendResultCallback implements DeleteFriendListener {
    final SearchMyFriendsActivity activity;

    DeleteFriendResultCallback(SearchMyFriendsActivity searchmyfriendsactivity)
    {
        activity = searchmyfriendsactivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFailure()
    {
        AppUtils.showLongToast(activity, activity.getString(R.string.activity_home_friend_apply_error_else));
    }

    @Override
    public void onFinish()
    {
        activity.hideLoading();
        // Between 1 and 9 friends left is less than a full page of 10, so more are loaded. An
        // empty list loads nothing.
        if(activity.results != null && activity.results.size() > 0 && activity.results.size() < 10)
            activity.loadMore();
    }

    @Override
    public void onStart()
    {
        activity.showLoading();
    }

    @Override
    public void onSuccess(CodeBean codebean)
    {
        if(codebean == null || codebean.getCode() != 0)
            return;
        // The reply's state holds the deleted user's ID. Only the first match is removed, and the
        // break stops the loop before the indexes shift.
        for(int i = 0; i < activity.results.size(); i++)
            if(((Friend)activity.results.get(i)).getUserID() == codebean.getState())
            {
                activity.results.remove(i);
                break;
            }

        activity.adapter.notifyDataSetChanged();
        AppUtils.showLongToast(activity, activity.getString(R.string.activity_search_friends_message_delete_success));
        activity.updateViewState(1);
        // dataChanged is raised only after a successful delete.
        activity.dataChanged = true;
    }
}
