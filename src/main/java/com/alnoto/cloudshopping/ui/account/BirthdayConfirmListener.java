/*
 * Applies the confirmed birthday. It shows the date on the edit screen, stores it in memberInfo,
 * uploads the whole profile under a cancelable progress dialog and sets the activity's dirty flag.
 * A null or empty user name blocks all of this with a prompt.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.ApiStringRequestTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.DateSwitchWheelDialog;
import com.alnoto.cloudshopping.view.GlobalDialog;

class BirthdayConfirmListener implements View.OnClickListener {
    final BirthdayClickListener birthdayListener;
    private final DateSwitchWheelDialog wheelDialog;
    private final GlobalDialog confirmDialog;

    BirthdayConfirmListener(BirthdayClickListener listener, DateSwitchWheelDialog wheelDialog,
            GlobalDialog confirmDialog) {
        this.birthdayListener = listener;
        this.wheelDialog = wheelDialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        if (birthdayListener.activity.memberInfo.getUserName() == null || birthdayListener.activity.memberInfo.getUserName().equals("")) {
            AppUtils.showLongToast(birthdayListener.activity, birthdayListener.activity.getString(R.string.update_userInfo_prompt));
        }
        else {
            birthdayListener.activity.birthDayView.setText((wheelDialog.getSelectedDate()));
            birthdayListener.activity.memberInfo.setUserBirthDay(wheelDialog.getSelectedDate());
            // The new task is stored on the activity before the dialog appears, so
            // BirthdayConfirmCancelListener cancels this upload and not an earlier one.
            birthdayListener.activity.dataHelper = new ApiStringRequestTask(new EditInfoCallback(birthdayListener.activity), true);
            birthdayListener.activity.showCancelableDialog(
                    birthdayListener.activity.getResources().getString(R.string.uploading_prompt), false, true, new BirthdayConfirmCancelListener(this));
            birthdayListener.activity.dataHelper.execute(new Bundle[] { ApiParams.updateUserParams(birthdayListener.activity.memberInfo) });
            // dirty is set only on this branch, after the upload has been started.
            birthdayListener.activity.dirty = true;
        }

        // The confirmation and the date wheel both close on either branch, so a blocked change
        // also closes the wheel.
        confirmDialog.dismiss();
        wheelDialog.dismiss();
    }
}
