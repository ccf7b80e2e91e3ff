/*
 * Opens SafeCenterActivity with the boolean extra action set to true, starting it from the task's
 * AllCommentActivity, then closes the dialog that offered it.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.account.SafeCenterActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ReplyDialogLoginListener implements View.OnClickListener {
    final InsertReplyTask replyTask;
    private final GlobalDialog dialog;

    ReplyDialogLoginListener(InsertReplyTask task, GlobalDialog dialog) {
        replyTask = task;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent toLogin = new Intent();
        toLogin.setClass(this.replyTask.allCommentActivity, SafeCenterActivity.class);
        toLogin.putExtra("action", true);
        this.replyTask.allCommentActivity.startActivity(toLogin);
        dialog.dismiss();
    }
}
