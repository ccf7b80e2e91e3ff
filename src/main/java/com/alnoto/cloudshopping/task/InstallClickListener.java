/*
 * Click handler for the other button of the plugin install dialog. It dismisses the dialog and,
 * when the task has a download URL and a connected download service, starts downloading the plugin
 * to a fixed APK file name.
 */
package com.alnoto.cloudshopping.task;

import android.text.TextUtils;
import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class InstallClickListener implements View.OnClickListener {
    private final GlobalDialog dialog;
    final UnionPayPluginTask task;

    InstallClickListener(UnionPayPluginTask task, GlobalDialog dialog){
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(task.downloadUrl)) {
            if (task.downloadService != null) {
                String fileName = "UPPayPluginEx.apk";
                task.downloadService.startDownload(task.downloadUrl, fileName);
            }
        }
    }
}
