/*
 * Runs on the chat list's queue after new messages arrive, so the selection is set after the list
 * has handled notifyDataSetChanged.
 */
package com.alnoto.cloudshopping.ui.myfriends;

class ScrollToBottomTask implements Runnable {
    final MessageReceiver receiver;

    ScrollToBottomTask(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.messageListView.setSelection(receiver.activity.messageListView.getBottom());
        receiver.activity.messageListView.setSelected(true);
    }
}
