/*
 * Executes install requests for DownLoadService: messages tagged MESSAGE_INSTALL carry an APK
 * path, which is passed to AppUtils.installApk with the service as context.
 */
package com.alnoto.cloudshopping.update;

import android.os.Handler;
import android.os.Message;

import com.alnoto.cloudshopping.util.AppUtils;

/**
 * handles messages sent to the download service, such as installing a finished download
 */
class ServiceHandler extends Handler {
    final DownLoadService service;

    ServiceHandler(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        String path;
        switch (message.what) {
            case DownloadNotification.MESSAGE_INSTALL:
                // Reached either queued from DownloadNotification or directly from
                // DownloadBinder.sendInstallPath; other codes are ignored.
                path = message.obj.toString();
                AppUtils.installApk(service, path);
                break;

            default:
                break;
        }
    }
}
