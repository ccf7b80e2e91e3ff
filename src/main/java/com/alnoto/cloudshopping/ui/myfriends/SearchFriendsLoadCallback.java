/*
 * Handles the first result page of a friend search. onStart shows loading and hides the soft
 * keyboard from the search input. onResult stores the rows and total count and sets view state 1,
 * or state 4 for no rows, or state 0 for a null or failed result. onFinished hides loading and
 * clears searchTask.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.FriendsSearchListener;

class SearchFriendsLoadCallback implements FriendsSearchListener {
    final SearchAllFriendsActivity activity;

    SearchFriendsLoadCallback(SearchAllFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoResult() {
        this.activity.updateViewState(0);
    }

    @Override
    public void onResult(FriendsBean friendsBean) {
        if (friendsBean != null&&friendsBean.getCode()==0) {
            if (friendsBean.getRows() != null && friendsBean.getRows().size() > 0) {
                // Replaces earlier results, since this is the first page of a new search.
                this.activity.searchResults = friendsBean.getRows();
                this.activity.totalCount = friendsBean.getCount();
                this.activity.updateViewState(1);
            }
            else if (friendsBean.getRows() == null || friendsBean != null && (friendsBean.getRows().size() == 0)) {
                this.activity.updateViewState(4);
            }
        }
        else {
            this.activity.updateViewState(0);
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onFinished() {
        this.activity.hideLoading();;
        this.activity.searchTask = null;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
        // hide soft keyboard
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
        imm.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
