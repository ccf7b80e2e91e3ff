/*
 * Loads the newest page of a conversation into a ChatActivity. A successful, non-empty result
 * replaces messages outright, sets pendingCount to its size so later history requests start after
 * it, and redraws with refreshMessages(1). onEmpty calls refreshMessages(0), and a failed or empty
 * success leaves the screen as it is.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.task.PrivateMessageCallback;

class ChatLatestMessagesListener implements PrivateMessageCallback {
    final ChatActivity activity;

    ChatLatestMessagesListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(PrivateMessageBean result) {
        if (!(result == null || result.getCode() != 0 || result.getRows() == null || result.getRows().size() <= 0)) {
            activity.messages = result.getRows();
            activity.pendingCount = activity.messages.size();
            activity.refreshMessages(1);
        }
    }

    @Override
    public void onEmpty() {
        activity.refreshMessages(0);
    }
}
