/*
 * Stores the DownloadBinder on the UpgradeTask when DownLoadService connects, and clears it on
 * disconnect.
 */
package com.alnoto.cloudshopping.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class UpgradeServiceConnection implements ServiceConnection{
	final UpgradeTask outer;
	
	UpgradeServiceConnection(UpgradeTask task) {
		outer = task;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds because the service runs in-process and its onBind returns a
		// DownloadBinder.
		DownloadBinder binder = (DownloadBinder) service;
		if (binder != null){
			outer.binder = binder;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		outer.binder = null;
	}
}
