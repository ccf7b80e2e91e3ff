/*
 * Click handler for one button of the install dialog built by UnionPayPluginTask; a click only
 * dismisses that dialog.
 */
package com.alnoto.cloudshopping.task;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissClickListener implements View.OnClickListener {
    private final GlobalDialog dialog;
    final UnionPayPluginTask task;

    DismissClickListener(UnionPayPluginTask task, GlobalDialog dialog){
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
