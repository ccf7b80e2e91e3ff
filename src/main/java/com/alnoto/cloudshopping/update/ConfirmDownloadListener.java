/*
 * Download-again button of the already-downloaded dialog: it starts a fresh download of the APK
 * through the bound service, overwriting the cached file.
 */
package com.alnoto.cloudshopping.update;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ConfirmDownloadListener implements View.OnClickListener {
	final UpgradeClickListener outer;
    private final GlobalDialog dialog;
    
    ConfirmDownloadListener(UpgradeClickListener task, GlobalDialog dialog) {
        outer = task;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View v) {
		if (!outer.upgradeTask.forceUpdate) {
            dialog.dismiss();
        }
		// The file name is the same as the cached copy's, taken from after the URL's last '/'.
		outer.upgradeTask.binder.startDownload(outer.upgradeTask.downloadUrl, outer.upgradeTask.downloadUrl
                .substring(outer.upgradeTask.downloadUrl.lastIndexOf("/") + 1));
	}
}
