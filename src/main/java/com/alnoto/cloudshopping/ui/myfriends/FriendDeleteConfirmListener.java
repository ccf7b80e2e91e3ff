package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.task.DeleteFriendTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class FriendDeleteConfirmListener implements View.OnClickListener {
    final FriendItemMenu itemMenu;
    private final GlobalDialog dialog;

    FriendDeleteConfirmListener(FriendItemMenu friendItemMenu, GlobalDialog gd) {
        itemMenu = friendItemMenu;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        // The task starts before the dialog closes. Its outcome goes to the activity's
        // deleteListener, not back to this listener.
        new DeleteFriendTask(itemMenu.adapter.activity, itemMenu.userId, itemMenu.adapter.activity.deleteListener).execute(new Void[0]);
        this.dialog.dismiss();
    }
}
