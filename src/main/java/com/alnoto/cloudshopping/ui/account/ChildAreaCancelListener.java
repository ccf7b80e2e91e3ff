/*
 * Runs when the city picker opened by LoadChildAreaTask is cancelled. It puts the member's saved
 * area name back into the text view being edited, so no half-made choice is left showing.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class ChildAreaCancelListener implements DialogInterface.OnCancelListener {
    final LoadChildAreaTask parent;

    ChildAreaCancelListener(LoadChildAreaTask parent){
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //取消不选区域 恢复原状
        TextView targetView = (TextView) parent.activity.findViewById(parent.activity.targetViewId);
        // The live-area view gets the live area name, and any other target is treated as the
        // birth-area field.
        if (parent.activity.targetViewId == R.id.live_area_value) {
            targetView.setText(parent.activity.memberInfo.getUserLiveAreaName());
        } else {
            targetView.setText(parent.activity.memberInfo.getUserBirthAreaName());
        }
    }

}
