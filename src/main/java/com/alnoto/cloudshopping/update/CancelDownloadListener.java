/*
 * Install button of the already-downloaded dialog: it hands the cached APK's file name to the
 * download service, which starts the install at once.
 */
package com.alnoto.cloudshopping.update;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class CancelDownloadListener implements View.OnClickListener {
	final UpgradeClickListener outer;
    private final GlobalDialog dialog;
    
    CancelDownloadListener(UpgradeClickListener task, GlobalDialog dialog) {
        outer = task;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// A forced update keeps this dialog open.
		if (!outer.upgradeTask.forceUpdate) {
            dialog.dismiss();
        }
		// The name is the URL text after its last '/', the same name UpgradeClickListener found on
		// disk.
		outer.upgradeTask.binder.sendInstallPath(outer.upgradeTask.downloadUrl
                .substring(outer.upgradeTask.downloadUrl.lastIndexOf("/") + 1));
	}

}
