/*
 * Appends a further page of friends to SearchMyFriendsView after a load-more task. A successful
 * result with rows adds them in order to friends, creating the list if needed, and refreshes the
 * adapter. A successful result without rows can show a toast and remove the list footer, which
 * then fails FriendsScrollListener's footer check. onFinished clears loadMoreTask.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.FriendsPageListener;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;

class LoadMoreFriendsListener implements FriendsPageListener {
    final SearchMyFriendsView friendsView;

    LoadMoreFriendsListener(SearchMyFriendsView searchMyFriendsView) {
        friendsView = searchMyFriendsView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinished() {
        friendsView.loadMoreTask = null;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onNoResult() {
        // A task with no result only shows a toast.
        AppUtils.showLongToast(friendsView.getContext(), (CharSequence) friendsView.getContext().getString(2131361860));
    }

    @Override
    public void onResult(FriendsBean result) {
        // A null result or a nonzero code changes nothing.
        if (result != null && result.getCode() == 0) {
            if (result.getRows() == null || result.getRows().size() <= 0) {
                // Here result is non-null with code 0 and no rows, so the test reduces to empty
                // rows or a count of 0, with a footer still attached; null rows with a nonzero
                // count skip the toast.
                if ((result == null || (result.getRows() != null && result.getRows().size() == 0) || (result != null && result.getCode() == 0 && result.getCount() == 0)) && friendsView.listView.getFooterViewsCount() > 0) {
                    AppUtils.showLongToast(friendsView.getContext(), (CharSequence) friendsView.getContext().getString(2131361910));
                    // ListView wraps its adapter in HeaderViewListAdapter when headers or footers
                    // exist, so removal happens only when that wrapper is in place.
                    if (friendsView.listView.getAdapter() instanceof HeaderViewListAdapter) {
                        friendsView.listView.removeFooterView(friendsView.footerView);
                        friendsView.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            if (friendsView.friends == null) {
                friendsView.friends = new ArrayList<>();
            }
            for (int i = 0; i < result.getRows().size(); i++) {
                friendsView.friends.add((Friend) result.getRows().get(i));
            }
            friendsView.adapter.notifyDataSetChanged();
        }
    }
}
