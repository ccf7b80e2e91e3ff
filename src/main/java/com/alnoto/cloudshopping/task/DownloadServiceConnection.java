/*
 * Service connection that hands the bound download service's binder to UnionPayPluginTask, where
 * InstallClickListener uses it to start the plugin download.
 */
package com.alnoto.cloudshopping.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alnoto.cloudshopping.update.DownloadBinder;

class DownloadServiceConnection implements ServiceConnection {
    final UnionPayPluginTask task;

    DownloadServiceConnection(UnionPayPluginTask task){
        this.task = task;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the bound service to return a DownloadBinder; on disconnect the field
        // is cleared, so later install clicks skip the download.
        DownloadBinder dBinder = (DownloadBinder) service;
        if (dBinder != null) {
            task.downloadService = dBinder;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        task.downloadService = null;
    }
}
