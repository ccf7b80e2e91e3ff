/*
 * Negative-button handler for the delete-friend confirmation built by FriendItemClickListener; it
 * only dismisses the dialog, so no delete request is made.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DeleteDialogCancelListener implements View.OnClickListener {
    final FriendItemClickListener itemListener;
    private final GlobalDialog dialog;

    DeleteDialogCancelListener(FriendItemClickListener friendItemClickListener, GlobalDialog gd) {
        itemListener = friendItemClickListener;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
