/*
 * Handles the server reply to accepting a friend request from one row of the friend-request list.
 * On success it removes that row, lowers the pending request count and refreshes the list. When
 * the task finishes, it may load more requests to refill a short list.
 */
package com.alnoto.cloudshopping.ui.messages;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CodeCallback2;
import com.alnoto.cloudshopping.util.AppUtils;

class AcceptRequestCallback implements CodeCallback2 {
    final FriendRequestClickListener listener;

    AcceptRequestCallback(FriendRequestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CodeBean codeBean) {
        if (codeBean == null) {
            return;
        }
        // Code 0 is the only reply treated as success; any other code leaves the list unchanged.
        if (codeBean.getCode() == 0) {
            AppUtils.showLongToast(listener.adapter.activity, listener.adapter.activity.getString(R.string
                    .operation_success));
            // The row index was captured when the click listener was built, so it must still match
            // the list when the reply arrives.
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
        // Refills only when 1 to 7 rows remain: 7 left triggers loadMore, while 8 left or an empty
        // list does not.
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
