/*
 * Receives one page of hot friend results and drives the all-friends screen's state from it. On
 * success it replaces the screen's cached results with the page, refreshes the adapter and
 * advances nextIndex. Failures go to restoreState code 0 and empty pages to code 4.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.SearchFriendsHotListener;

class AllFriendsPagingListener implements SearchFriendsHotListener {
    final SearchAllFriendsActivity activity;

    AllFriendsPagingListener(SearchAllFriendsActivity searchallfriendsactivity)
    {
        activity = searchallfriendsactivity;
    }

    @Override
    public void onDataLoaded()
    {
        activity.hideLoading();
        // Clearing the reference marks that no page task is in progress.
        activity.pageTask = null;
    }

    @Override
    public void onError()
    {
        activity.restoreState(0);
    }

    @Override
    public void onFinish()
    {
        activity.showLoading();
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(FriendsBean friendsbean)
    {
        if(friendsbean == null || friendsbean.getCode() != 0)
            activity.restoreState(0);
        else
        if(friendsbean.getRows() != null && friendsbean.getRows().size() > 0)
        {
            // The page replaces the cached list rather than adding to it.
            activity.cachedResults = friendsbean.getRows();
            activity.adapter.notifyDataSetChanged();
            // Advanced only after a non-empty page, so a failed or empty page leaves the index
            // where it was.
            activity.nextIndex = activity.nextIndex + 1;
            activity.restoreState(1);
        } else
        if(friendsbean.getRows() == null || friendsbean != null && friendsbean.getRows().size() == 0)
        {
            activity.restoreState(4);
        }
    }
}
