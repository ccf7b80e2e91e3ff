/*
 * Reports the progress and outcome of a DeleteFriendTask to SearchMyFriendsView. Start and finish
 * send handler messages 258 and 259, and finishing may also trigger loadMore. A successful result
 * removes the matching friend, refreshes the adapter, shows a toast, calls updateView(1) and sends
 * message 257.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.util.AppUtils;

class DeleteFriendResultListener implements DeleteFriendListener {
    final SearchMyFriendsView friendsView;

    DeleteFriendResultListener(SearchMyFriendsView searchMyFriendsView) {
        friendsView = searchMyFriendsView;
    }

    @Override
    public void onStart() {
        friendsView.handler.sendEmptyMessage(258);
    }

    @Override
    public void onFinish() {
        friendsView.handler.sendEmptyMessage(259);
        // A list left with 1 to 9 friends is topped up through loadMore; an empty list, or one
        // with 10 or more, is left alone.
        if (friendsView.friends != null && friendsView.friends.size() > 0 && friendsView.friends.size() < 10) {
            friendsView.loadMore();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(CodeBean result) {
        if (result != null && result.getCode() == 0) {
            for (int i = 0; i < friendsView.friends.size(); i++) {
                // The returned state is compared with each user id, and only the first match is
                // removed.
                if (((Friend) friendsView.friends.get(i)).getUserID() == result.getState()) {
                    friendsView.friends.remove(i);
                    break;
                }
            }
            friendsView.adapter.notifyDataSetChanged();
            AppUtils.showLongToast(friendsView.getContext(), (CharSequence) friendsView.getContext().getString(2131361905));
            friendsView.updateView(1);
            friendsView.handler.sendEmptyMessage(257);
        }
    }

    @Override
    public void onFailure() {
        // A failed delete only shows a toast; the list is unchanged.
        AppUtils.showLongToast(friendsView.getContext(), (CharSequence) friendsView.getContext().getString(2131361891));
    }
}
