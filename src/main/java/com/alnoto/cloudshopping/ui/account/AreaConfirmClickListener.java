/*
 * Confirms an area choice on the edit-profile screen. It writes the chosen id and the text of the
 * given TextView into either the live or the birth area of memberInfo. It then uploads the updated
 * profile while a cancelable progress dialog is shown.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.ApiStringRequestTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.GlobalDialog;

class AreaConfirmClickListener implements View.OnClickListener {
    private final int areaId;
    private final TextView textView;
    private final GlobalDialog dialog;
    final EditInfoActivity activity;
    
    AreaConfirmClickListener(EditInfoActivity activity, int id, TextView tv, GlobalDialog dialog) {
        this.activity = activity;
        this.areaId = id;
        this.textView = tv;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // A null or empty user name blocks the area change with a prompt, so memberInfo is not
        // touched and nothing is uploaded.
        if (activity.memberInfo.getUserName() == null || activity.memberInfo.getUserName().equals("")) {
            AppUtils.showLongToast(activity, activity.getString(R.string.update_userInfo_prompt));
        }
        else {
            // content_resident maps to the live area, and any other target id maps to the birth
            // area.
            if (activity.targetViewId == R.id.content_resident) {
                activity.memberInfo.setUserLiveArea(areaId);
                activity.memberInfo.setUserLiveAreaName(textView.getText().toString());
            }
            else {
                activity.memberInfo.setUserBirthArea(areaId);
                activity.memberInfo.setUserBirthAreaName(textView.getText().toString());
            }
            // dataHelper is replaced before the cancelable dialog appears, so a cancel made while
            // the dialog is up reaches this upload.
            activity.dataHelper = new ApiStringRequestTask(new EditInfoCallback(activity), true);
            activity.showCancelableDialog(activity.getResources().getString(R.string.uploading_prompt), false, true, new ExitOnCancelListener(this));
            // The whole memberInfo, now holding the new area, is sent as the update parameters.
            activity.dataHelper.execute(new Bundle[] { ApiParams.updateUserParams(activity.memberInfo) });
        }
        // The area dialog closes on both branches, including the rejected one.
        dialog.dismiss();
    }
}
