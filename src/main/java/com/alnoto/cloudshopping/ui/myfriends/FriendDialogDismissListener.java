/*
 * Click handler that only dismisses the GlobalDialog it was built with; the MyFriendClickListener
 * it holds is not touched on click.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class FriendDialogDismissListener implements View.OnClickListener {
    final MyFriendClickListener itemMenu;
    private final GlobalDialog dialog;

    FriendDialogDismissListener(MyFriendClickListener friendItemMenu, GlobalDialog gd) {
        itemMenu = friendItemMenu;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
