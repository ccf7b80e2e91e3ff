/*
 * Deferred step that ChatHistoryListener posts after appending older messages. It moves the chat
 * list's selection to selectPos, the number of rows just added, and marks the list selected.
 */
package com.alnoto.cloudshopping.ui.myfriends;

class ChatScrollRunnable implements Runnable {
    final ChatHistoryListener historyListener;
    private final int selectPos;

    ChatScrollRunnable(ChatHistoryListener chatHistoryListener, int i) {
        historyListener = chatHistoryListener;
        selectPos = i;
    }

    @Override
    public void run() {
        historyListener.activity.messageListView.setSelection(this.selectPos);
        historyListener.activity.messageListView.setSelected(true);
    }
}
