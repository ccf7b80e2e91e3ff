/*
 * Cancel button of an optional upgrade dialog: it drops the download service binding and cancels
 * the dialog, leaving the app running.
 */
package com.alnoto.cloudshopping.update;

import android.view.View;

import com.alnoto.cloudshopping.view.UpgradeDialog;

class CloseDialogListener implements View.OnClickListener {
	final UpgradeTask upgradeTask;
    private final UpgradeDialog dialog;

    CloseDialogListener(UpgradeTask task, UpgradeDialog dialog) {
        upgradeTask = task;
        this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) {
		try{
    		upgradeTask.context.unbindService(upgradeTask.connection);
            upgradeTask.connection = null;
    	}catch(Exception e){}
		
    	// cancel rather than dismiss, so any cancel listener set on the dialog also fires.
    	dialog.cancel();
	}

}
