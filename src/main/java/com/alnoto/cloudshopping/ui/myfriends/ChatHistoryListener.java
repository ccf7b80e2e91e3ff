/*
 * Receives pages of private messages for a ChatActivity and merges them into its messages list.
 * When the activity has no list yet, the returned rows become the list and refreshMessages(1)
 * redraws it. Otherwise the rows are appended, pendingCount grows so the next ChatRefreshListener
 * request starts after them, and a posted ChatScrollRunnable sets the selection once the adapter
 * has updated. onEmpty calls refreshMessages(0).
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.handmark.pulltorefresh.library.Mode;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.task.PrivateMessageCallback;

class ChatHistoryListener implements PrivateMessageCallback {
    final ChatActivity activity;

    ChatHistoryListener(ChatActivity chatActivity) {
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
        // Completes the refreshList pull gesture so the list can be pulled again.
        activity.refreshList.onRefreshComplete();
    }

    @Override
    public void onSuccess(PrivateMessageBean result) {
        // A null result, a nonzero code, or null or empty rows fall through with no list change
        // and no redraw.
        if (!(result == null || result.getCode() != 0 || result.getRows() == null || result.getRows().size() <= 0)) {
            int i;
            ChatActivity chatActivity;
            if (activity.messages != null) {
                // Rows are appended in the order received. selectPos and pendingCount both grow by
                // the number added; for example, 10 rows give selectPos 10.
                i = 0;
                int selectPos = 0;
                while (i < result.getRows().size()) {
                    activity.messages.add((PrivateMessage) result.getRows().get(i));
                    selectPos++;
                    chatActivity = activity;
                    chatActivity.pendingCount++;
                    i++;
                }
                // Fewer than a full page means there is no older history left
                if (result.getRows().size() < 10) {
                    activity.refreshList.setMode(Mode.DISABLED);
                }
                activity.messageAdapter.notifyDataSetChanged();
                // Posting defers setSelection until the list view has handled
                // notifyDataSetChanged, so the position applies to the enlarged list.
                activity.messageListView.post(new ChatScrollRunnable(this, selectPos));
                return;
            }
            activity.messages = result.getRows();
            activity.refreshMessages(1);
        }
    }

    @Override
    public void onEmpty() {
        activity.refreshMessages(0);
    }
}
