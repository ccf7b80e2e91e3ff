/*
 * Upgrade button of the upgrade dialog. When there is a download URL and a connected binder, it
 * refuses a second concurrent download. It offers to install or re-download when the APK file is
 * already in APK_DIR, and otherwise starts the download through the service binder.
 */
package com.alnoto.cloudshopping.update;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppConstants;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.DiskCache;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.UpgradeDialog;

class UpgradeClickListener implements View.OnClickListener {
	final UpgradeTask upgradeTask;
    private final UpgradeDialog dialog;
    
    UpgradeClickListener(UpgradeTask task, UpgradeDialog dialog) {
        upgradeTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	// Flag 1 or a forced update keeps the upgrade dialog open.
    	if (1 != upgradeTask.versionInfo.getFlag() && !upgradeTask.forceUpdate) {
            dialog.dismiss();
        }
    	
    	// Nothing happens until onServiceConnected has set the binder.
    	if(!TextUtils.isEmpty(upgradeTask.downloadUrl) && upgradeTask.binder != null){
			//start the download process
    		if (upgradeTask.binder.isDownloading()) {
                AppUtils.showLongToast(upgradeTask.context, upgradeTask.context.getString(R.string.upgrade_is_in_progress));
            } else {
                // This is the text after the last '/': a URL ending in /files/shop-2.apk gives
                // shop-2.apk, and a URL without '/' is used whole.
                String fileName = upgradeTask.downloadUrl
                        .substring(upgradeTask.downloadUrl.lastIndexOf("/") + 1);
                if (DiskCache.fileExists(AppConstants.APK_DIR + fileName)) {

                    GlobalDialog dialog = new GlobalDialog(upgradeTask.context);
                    // For a forced update, this choice dialog cannot be dismissed with the back
                    // key or by tapping outside it.
                    if (upgradeTask.forceUpdate) {
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    dialog.show();
                    Resources res = upgradeTask.context.getResources();
                    dialog.setTitleText(res.getString(R.string.install_new_version));
                    // The positive button installs the cached file; the negative button downloads
                    // it again.
                    dialog.setPositiveButton(upgradeTask.context.getString(R.string.confirm_install),
                            new CancelDownloadListener(this, dialog));
                    dialog.setNegativeButton(upgradeTask.context.getString(R.string.download_again),
                            new ConfirmDownloadListener(this, dialog));

                } else {
                    fileName = upgradeTask.downloadUrl
                            .substring(upgradeTask.downloadUrl.lastIndexOf("/") + 1);
                    // With no cached file, the download starts straight away.
                    upgradeTask.binder.startDownload(upgradeTask.downloadUrl, fileName);
                }
            }
    	}
    }
}
