/*
 * When the area picker is cancelled, restores the area text view that the edit-info screen was
 * changing, taking the value from the member's stored names.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class EditInfoAreaCancelListener implements DialogInterface.OnCancelListener {
    final EditInfoActivity activity;

    EditInfoAreaCancelListener(EditInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //取消不选区域 恢复原状
        TextView targetView = (TextView) activity.findViewById(activity.targetViewId);
        // Only the live-area view is matched by id, and every other target gets the birth-area
        // name.
        if(activity.targetViewId == R.id.live_area_value){
            targetView.setText(activity.memberInfo.getUserLiveAreaName());
        }else {
            targetView.setText(activity.memberInfo.getUserBirthAreaName());
        }
    }

}
