/*
 * Closes the given dialog when its button is clicked, leaving the activity and its pictures
 * unchanged.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissClickListener implements View.OnClickListener{
    final EditPictureActivity activity;
    private final GlobalDialog dialog;

    DismissClickListener(EditPictureActivity activity, GlobalDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
