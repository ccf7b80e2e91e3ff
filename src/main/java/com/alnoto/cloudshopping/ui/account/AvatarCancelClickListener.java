/*
 * Click handler that only dismisses the avatar source dialog it was given. No activity state
 * changes.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.BottomItemSelectDialog;

class AvatarCancelClickListener implements View.OnClickListener {
    final EditInfoActivity activity;
    private final BottomItemSelectDialog dialog;

    AvatarCancelClickListener(EditInfoActivity activity, BottomItemSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
