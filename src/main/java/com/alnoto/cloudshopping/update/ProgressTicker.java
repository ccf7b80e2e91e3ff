/*
 * Self-rescheduling runnable that redraws download progress every 500 ms on the notification's
 * handler.
 */
package com.alnoto.cloudshopping.update;

/**
 * periodically refreshes the progress notification while the download is running
 */
class ProgressTicker implements Runnable {
    final DownloadNotification notification;
    
    ProgressTicker(DownloadNotification msg) {
        this.notification = msg;
    }
    
    @Override
    public void run() {
        // Stops once all bytes have arrived or running was cleared; a total of -1 stops it on the
        // first run.
        if (notification.downloadedBytes <  notification.totalBytes && notification.running) {
            notification.refreshProgress();
            notification.handler.postDelayed(notification.progressTicker, 500);
        }
    }
}
