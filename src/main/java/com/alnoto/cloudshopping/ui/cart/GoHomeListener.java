/*
 * Handles the dialog button that takes the user home once an order already has a result. It
 * finishes every tracked activity, switches the main tab screen to "home" when an instance exists,
 * then dismisses the dialog. When no main tab instance exists, only the dialog closes.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class GoHomeListener implements View.OnClickListener {

    final PayOrderTask payTask;
    private final GlobalDialog dialog;

    GoHomeListener(PayOrderTask payTask, GlobalDialog dialog) {
        this.payTask = payTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GlobalApplication.finishAllActivities();
        MainTabActivity activity = MainTabActivity.getInstance();
        if (activity != null) {
            activity.selectTab("home");
        }
        dialog.dismiss();
    }
}
