/*
 * Click listener that dismisses the GlobalDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissDialogListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    private final GlobalDialog dialog;

    DismissDialogListener(PersonalInfoActivity activity, GlobalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
