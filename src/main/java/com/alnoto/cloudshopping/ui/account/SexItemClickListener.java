/*
 * Applies the sex chosen in the bottom dialog. The label shows sexOptions[index], memberInfo
 * stores index + 1, and the whole profile is uploaded under a cancelable progress dialog. A null
 * or empty user name blocks the change with a prompt.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.ApiStringRequestTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.BottomItemSelectDialog;

class SexItemClickListener implements AdapterView.OnItemClickListener {
    final EditInfoActivity activity;
    private final BottomItemSelectDialog dialog;

    SexItemClickListener(EditInfoActivity activity, BottomItemSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int index, long id) {
        if (activity.memberInfo.getUserName() == null || activity.memberInfo.getUserName().equals("")) {
            AppUtils.showLongToast(activity, activity.getString(R.string.update_userInfo_prompt));
        }
        else {
            activity.sexView.setText(activity.sexOptions[index]);
            // Stored values are one-based: item 0 saves 1 and item 1 saves 2.
            activity.memberInfo.setUserSex(index + 1);
            // dataHelper is replaced before the dialog is shown, so SexCancelListener cancels this
            // upload.
            activity.dataHelper = new ApiStringRequestTask(new EditInfoCallback(activity), true);
            activity .showCancelableDialog( activity.getResources().getString(R.string.uploading_prompt),
                        false, true, new SexCancelListener(this));
            activity.dataHelper.execute(new Bundle[] { ApiParams .updateUserParams(activity.memberInfo) });
        }
        // The selection dialog closes on both branches, including the blocked one.
        dialog.dismiss();
    }
}
