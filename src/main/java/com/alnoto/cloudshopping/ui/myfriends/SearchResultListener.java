/*
 * Runs the UI side of a friend search for SearchMyFriendsView. Starting sends handler message 258
 * and hides the soft keyboard, and finishing sends 259 and clears searchTask. A successful result
 * with rows replaces friends, stores the reported count in friendsChanged and shows the list with
 * updateView(1). An empty success calls updateView(4), and a failure or no result calls
 * updateView(0).
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.FriendsPageListener;

class SearchResultListener implements FriendsPageListener {
    final SearchMyFriendsView friendsView;

    SearchResultListener(SearchMyFriendsView searchMyFriendsView) {
        friendsView = searchMyFriendsView;
    }

    @Override
    public void onStart() {
        friendsView.handler.sendEmptyMessage(258);
        ((InputMethodManager) friendsView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendsView.searchInput.getWindowToken(), 2);
    }

    @Override
    public void onFinished() {
        friendsView.handler.sendEmptyMessage(259);
        friendsView.searchTask = null;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onNoResult() {
        friendsView.updateView(0);
    }

    @Override
    public void onResult(FriendsBean result) {
        if (result != null && result.getCode() == 0) {
            if (result.getRows() != null && result.getRows().size() > 0) {
                friendsView.friends = result.getRows();
                // friendsChanged holds the total the server reports; FriendsScrollListener
                // compares it with the loaded size before paging.
                friendsView.friendsChanged = result.getCount();
                // updateView(1) builds a fresh adapter over the new rows on every search, and the
                // next line dereferences it without a null check.
                friendsView.updateView(1);
                friendsView.adapter.notifyDataSetChanged();
                return;
            }
            friendsView.updateView(4);
        } else {
            friendsView.updateView(0);
        }
    }
}
