/*
 * Confirm-button handler for clearing all messages: it starts the delete-all task with a callback
 * that updates the screen, then closes the confirmation dialog.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;

import com.alnoto.cloudshopping.task.MsgDeleteAllTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ClearMessagesClickListener implements View.OnClickListener {
    private final GlobalDialog dialog;
    final MessageCenterActivity activity;

    ClearMessagesClickListener(MessageCenterActivity activity, GlobalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new MsgDeleteAllTask(activity, new ClearMessagesCallback(this)).execute();
        dialog.dismiss();
    }
}
