/*
 * Handles the confirm choice in the delete-friend dialog, which FriendItemClickListener2 binds to
 * the negative button. It starts a DeleteFriendTask for the clicked friend and closes the dialog.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.task.DeleteFriendTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class DeleteDialogConfirmListener2 implements View.OnClickListener {
    final FriendItemClickListener2 listener;
    private final GlobalDialog dialog;
    
    DeleteDialogConfirmListener2(FriendItemClickListener2 listener, GlobalDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal does not wait for the task, and the outcome reaches the activity's
        // friendChangeListener.
        new DeleteFriendTask(this.listener.adapter.activity, this.listener.userID, 
        		this.listener.adapter.activity.friendChangeListener).execute();
        this.dialog.dismiss();
    }
}
