/*
 * Delete-button handler of the delete-conversation dialog: it chooses a server task by the row's
 * type, passes it a callback holding this listener, then closes the dialog.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.task.DeleteMessagesTask;
import com.alnoto.cloudshopping.task.FetchOrderNoTask;
import com.alnoto.cloudshopping.task.FriendDeleteAllTask;
import com.alnoto.cloudshopping.task.PrivMsgDeleteTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class MessageDeleteClickListener implements View.OnClickListener {
    final MessageItemClickListener listener;
    private final GlobalDialog dialog;

    MessageDeleteClickListener(MessageItemClickListener listener, GlobalDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Type 0 deletes the current user's system messages, type 1 all friend requests, type 2
        // runs an order-number fetch, and type 3 the conversation with that row's user; any other
        // type starts no task.
        switch (listener.notify.getType()) {
            case 0:
                new DeleteMessagesTask(listener.adapter.activity, GlobalApplication.getPersonalInfo().getUserID(), new NotifyRemoveCallback(this)).execute();
                break;
            case 1:
                new FriendDeleteAllTask(listener.adapter.activity, new NotifyRemoveRetryCallback(this)).execute();
                break;
            case 2:
                new FetchOrderNoTask(listener.adapter.activity, new NotifyRemoveSecondCallback(this)).execute();
                break;
            case 3:
                new PrivMsgDeleteTask(listener.adapter.activity, listener.notify.getUserID(), new NotifyRemoveThirdCallback(this)).execute();
                break;
        }
        // The dialog closes whatever the type.
        dialog.dismiss();
    }
}
