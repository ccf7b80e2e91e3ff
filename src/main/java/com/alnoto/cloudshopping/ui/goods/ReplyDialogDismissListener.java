/*
 * Closes the reply dialog when its button is clicked and does nothing else.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ReplyDialogDismissListener implements View.OnClickListener {
    final InsertReplyTask replyTask;
    private final GlobalDialog dialog;

    ReplyDialogDismissListener(InsertReplyTask task, GlobalDialog dialog) {
        replyTask = task;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
