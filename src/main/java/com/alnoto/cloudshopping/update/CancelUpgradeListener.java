/*
 * Quit button of a mandatory upgrade dialog: it closes the dialog, releases the download service
 * binding and finishes all activities, ending the app.
 */
package com.alnoto.cloudshopping.update;

import android.view.View;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.view.UpgradeDialog;

class CancelUpgradeListener implements View.OnClickListener {
	final UpgradeTask upgradeTask;
    private final UpgradeDialog dialog;
    
    CancelUpgradeListener(UpgradeTask task, UpgradeDialog dialog) {
        upgradeTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    	
    	// Unbind failures, such as an already released connection, are ignored so quitting still
    	// goes ahead.
    	try{
    		upgradeTask.context.unbindService(upgradeTask.connection);
            upgradeTask.connection = null;
    	}catch(Exception e){}
    	
    	GlobalApplication.finishAllActivities();
    	GlobalApplication.getTempActivity("MainTabActivity").finish();
    }
}
