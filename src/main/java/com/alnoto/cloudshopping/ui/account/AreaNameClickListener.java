/*
 * Click handler that closes the area dialog after resetting the given TextView to the area name
 * already stored in memberInfo. targetViewId decides whether that is the live area name or the
 * birth area name, and whatever the label showed before is discarded.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.GlobalDialog;

class AreaNameClickListener implements View.OnClickListener {
    private final TextView textView;
    final EditInfoActivity activity;
    private final GlobalDialog dialog;

    AreaNameClickListener(EditInfoActivity activity, TextView textView, GlobalDialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.targetViewId == R.id.content_resident) {
            textView.setText((activity.memberInfo.getUserLiveAreaName()));
        }
        else {
            textView.setText((activity.memberInfo.getUserBirthAreaName()));
        }
        dialog.dismiss();
    }
}
