package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.task.DeleteFriendTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class FriendDeleteConfirmListener implements View.OnClickListener {
    final MyFriendClickListener itemMenu;
    private final GlobalDialog dialog;

    FriendDeleteConfirmListener(MyFriendClickListener friendItemMenu, GlobalDialog gd) {
        itemMenu = friendItemMenu;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        // The task starts before the dialog closes. Its outcome goes to the activity's
        // friendChangeListener, not back to this listener.
        new DeleteFriendTask(itemMenu.adapter.activity, itemMenu.userId, itemMenu.adapter.activity.friendChangeListener).execute(new Void[0]);
        this.dialog.dismiss();
    }
}
