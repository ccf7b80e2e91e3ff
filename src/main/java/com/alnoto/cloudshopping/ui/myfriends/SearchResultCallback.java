/*
 * Handles a new keyword search on the my-friends screen. onStart shows loading and hides the soft
 * keyboard from the search box. A successful, non-empty reply replaces the results and sets
 * pageIndex to the reply's count before rebuilding the view; other replies go to state 0 or 4.
 * onFinished hides loading and clears searchTask.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.inputmethod.InputMethodManager;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.FriendsPageListener;

class SearchResultCallback implements FriendsPageListener {
    final SearchMyFriendsActivity activity;

    SearchResultCallback(SearchMyFriendsActivity searchmyfriendsactivity)
    {
        activity = searchmyfriendsactivity;
    }

    @Override
    public void onCancelled()
    {
    }

    @Override
    public void onFinished()
    {
        activity.hideLoading();
        activity.searchTask = null;
    }

    @Override
    public void onNoResult()
    {
        activity.updateViewState(0);
    }

    @Override
    public void onResult(FriendsBean friendsbean)
    {
        if(friendsbean == null || friendsbean.getCode() != 0)
            activity.updateViewState(0);
        else
        if(friendsbean.getRows() != null && friendsbean.getRows().size() > 0)
        {
            activity.results = friendsbean.getRows();
            // pageIndex takes the total count, which MyFriendsScrollListener compares with
            // results.size() to decide whether more pages remain.
            activity.pageIndex = friendsbean.getCount();
            // Every result builds the view anew, so adapter is non-null by the next line.
            activity.updateViewState(1);
            activity.adapter.notifyDataSetChanged();
        } else
        {
            activity.updateViewState(4);
        }
    }

    @Override
    public void onStart()
    {
        activity.showLoading();
        // The input method service is fetched by its string name, and the keyboard is hidden using
        // the search box's window token.
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
        inputmethodmanager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 2);
    }
}
