/*
 * Handles the first keyword search on the all-friends screen. A successful page replaces the
 * cached results and switches the screen to state 1, while failures go to state 0. An empty reply
 * shows state 4 or a toast, depending on what is already cached. onFinish hides loading and clears
 * listTask.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.FriendSearchCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class SearchAllFriendsCallback implements FriendSearchCallback {
    final SearchAllFriendsActivity activity;

    SearchAllFriendsCallback(SearchAllFriendsActivity searchallfriendsactivity)
    {
        activity = searchallfriendsactivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFinish()
    {
        activity.hideLoading();
        activity.listTask = null;
    }

    @Override
    public void onNoResult()
    {
        activity.restoreState(0);
    }

    @Override
    public void onStart()
    {
        activity.showLoading();
    }

    @Override
    public void onSuccess(FriendsBean friendsbean)
    {
        if(friendsbean == null || friendsbean.getCode() != 0)
            activity.restoreState(0);
        else
        if(friendsbean.getRows() != null && friendsbean.getRows().size() > 0)
        {
            activity.cachedResults = friendsbean.getRows();
            // The refresh is skipped while either the list's adapter or the activity's adapter is
            // null.
            if(activity.listView.getAdapter() != null && activity.adapter != null)
                activity.adapter.notifyDataSetChanged();
            activity.restoreState(1);
        } else
        if(friendsbean.getRows() == null || friendsbean != null && friendsbean.getRows().size() == 0)
        {
            // For an empty reply, a null or empty cache gives state 4. If rows are already shown,
            // they are kept and the toast only says nothing was found.
            if(activity.cachedResults != null && activity.cachedResults.size() == 0)
                activity.restoreState(4);
            else
            if(activity.cachedResults != null)
                AppUtils.showLongToast(activity, activity.getString(R.string.global_no_result));
            else
                activity.restoreState(4);
        }
    }
}
