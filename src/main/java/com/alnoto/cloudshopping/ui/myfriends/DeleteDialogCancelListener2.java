/*
 * Closes the delete-friend confirmation dialog without deleting anything. FriendItemClickListener2
 * attaches it to the dialog's positive button.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DeleteDialogCancelListener2 implements View.OnClickListener {
    final FriendItemClickListener2 listener;

    private final GlobalDialog dialog;
    
    DeleteDialogCancelListener2(FriendItemClickListener2 listener, GlobalDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
