/*
 * Handles the server reply to rejecting a friend request. On success the row is removed, the
 * pending count lowered and the list refreshed. When the task ends, a short remaining list is
 * topped up by loading more.
 */
package com.alnoto.cloudshopping.ui.messages;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CodeCallback2;
import com.alnoto.cloudshopping.util.AppUtils;

class RejectRequestCallback implements CodeCallback2 {
    final FriendRequestClickListener listener;

    RejectRequestCallback(FriendRequestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CodeBean result) {
        if (result == null) {
            return;
        }
        // Only code 0 counts as success; any other code leaves the row in place.
        if (result.getCode() == 0) {
            AppUtils.showLongToast(listener.adapter.activity, listener.adapter.activity.getString(R.string.operation_success));
            // Uses the position stored in the click listener when the row was bound.
            listener.adapter.activity.friends.remove(listener.position);
            listener.adapter.activity.requestCount -= 1;
            listener.adapter.notifyDataSetChanged();
            if (listener.adapter.activity.friends == null || listener.adapter.activity.friends.size() == 0) {
                listener.adapter.activity.showState(4);

            }
        }
    }

    @Override
    public void onIdle() {
        AppUtils.showLongToast(listener.adapter.activity, listener.adapter.activity.getString(R.string
                .operation_via_website));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        listener.adapter.activity.hideLoading();
        // Same refill rule as accepting: 1 to 7 remaining rows trigger loadMore, while 8 or more,
        // or none, do not.
        if (listener.adapter.activity.friends != null && listener.adapter.activity.friends.size() > 0 &&
                listener.adapter.activity.friends.size() < 8) {
            listener.adapter.activity.loadMore();
        }
    }

    @Override
    public void onFailure() {
        listener.adapter.activity.showToast(listener.adapter.activity.getString(R.string.wait));
    }
}
