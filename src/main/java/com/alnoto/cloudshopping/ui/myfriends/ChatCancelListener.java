/*
 * Click handler that only dismisses the GlobalDialog it was built with, leaving the ChatActivity
 * and its messages untouched.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ChatCancelListener implements View.OnClickListener {
    final ChatActivity activity;
    private final GlobalDialog dialog;

    ChatCancelListener(ChatActivity chatActivity, GlobalDialog gd) {
        activity = chatActivity;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
