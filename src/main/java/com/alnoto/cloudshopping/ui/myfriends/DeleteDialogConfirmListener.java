/*
 * Positive-button handler for the delete-friend confirmation. It starts a DeleteFriendTask for the
 * item's userId with the SearchMyFriendsView context and deleteListener, then dismisses the
 * dialog.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.task.DeleteFriendTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class DeleteDialogConfirmListener implements View.OnClickListener {
    final FriendItemClickListener itemListener;
    private final GlobalDialog dialog;

    DeleteDialogConfirmListener(FriendItemClickListener friendItemClickListener, GlobalDialog gd) {
        itemListener = friendItemClickListener;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        // The task's outcome goes to the view's deleteListener, not back to this handler, so
        // nothing here waits for the result.
        new DeleteFriendTask(itemListener.adapter.friendsView.getContext(), itemListener.userId, itemListener.adapter.friendsView.deleteListener).execute(new Void[0]);
        this.dialog.dismiss();
    }
}
