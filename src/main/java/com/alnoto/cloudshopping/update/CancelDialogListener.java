/*
 * Reacts to the forced-upgrade dialog being cancelled: it unbinds the download service, then
 * closes every activity so the app exits.
 */
package com.alnoto.cloudshopping.update;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.GlobalApplication;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final UpgradeTask upgradeTask;
    
    CancelDialogListener(UpgradeTask task) {
        upgradeTask = task;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			// A failed unbind, for example when the connection was already released, is ignored so
			// the exit below still runs.
			upgradeTask.context.unbindService(upgradeTask.connection);
            upgradeTask.connection = null;
		} catch (Exception e) {}
		
		GlobalApplication.finishAllActivities();
    	GlobalApplication.getTempActivity("MainTabActivity").finish();
	}
}
