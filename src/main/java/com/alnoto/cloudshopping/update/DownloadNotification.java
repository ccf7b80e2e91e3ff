/*
 * Drives the status-bar notification for one APK download. The download thread creates it with the
 * expected size and keeps setting downloadedBytes, while ProgressTicker, posted on the service
 * handler, redraws the progress bar every half second as long as bytes remain and running is true.
 * When the download ends, showInstallNotification swaps in a tap-to-install view and queues
 * MESSAGE_INSTALL for ServiceHandler; on failure, showErrorNotification stops the ticker and shows
 * a failure view. The progress, install and error states all reuse one notification id per
 * instance.
 */
package com.alnoto.cloudshopping.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.File;
import java.text.NumberFormat;

public class DownloadNotification {
    /**
     * Shared counter: each instance takes the next value, so concurrent downloads get distinct
     * notification ids.
     */
    public static int nextNotificationId = R.string.app_name;
    /**
     * Message code that ServiceHandler treats as an install request; message.obj holds the APK
     * path.
     */
    public static final int MESSAGE_INSTALL = 1;

    private Notification notification;
    private NotificationManager notificationManager;
    private NumberFormat percentFormat;
    private int notificationId = 0;

    public int downloadedBytes = 0;
    public long totalBytes;
    /**
     * Cleared by showErrorNotification, which stops ProgressTicker from posting itself again.
     */
    public boolean running = true;
    Handler handler;
    public Context context;
    Runnable progressTicker = new ProgressTicker(this);

    public DownloadNotification(Context context, String title, long totalBytes, Handler handler) {
        notificationId = ++nextNotificationId;
        running = true;
        this.context = context;
        this.handler = handler;
        this.totalBytes = totalBytes;

        percentFormat = NumberFormat.getPercentInstance();

        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        // Auto-cancel removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.status_bar_progressor);
        // The byte count doubles as the progress bar's maximum, cast to int.
        notification.contentView.setProgressBar(R.id.progressbar, (int) this.totalBytes, 0, false);
        String size = this.context.getString(R.string.update_size) + AppUtils.formatFileSize(this.totalBytes);
        notification.contentView.setTextViewText(R.id.notification_tv, size);
        notification.contentView.setTextViewText(R.id.notification_title, title);
        notification.contentIntent = createContentIntent();
        downloadedBytes = 0;
        updateNotification();

        // Starts the refresh loop on the handler's thread; the constructor itself runs on the
        // download thread.
        this.handler.post(progressTicker);
    }

    private void updateNotification() {
        notificationManager.notify(notificationId, notification);
    }

    private PendingIntent createContentIntent() {
        Intent intent = new Intent();
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void refreshProgress() {
        notification.contentView.setProgressBar(R.id.progressbar, (int) totalBytes, downloadedBytes, false);
        // Example: 256000 of 1024000 bytes gives 0.25, which the percent format shows as 25%.
        double percentComplete = downloadedBytes / (double) totalBytes;
        notification.contentView.setTextViewText(R.id.progress_number,
                percentFormat.format(percentComplete));
        updateNotification();
    }

    public void setDownloadedBytes(int downloadSize) {
        this.downloadedBytes = downloadSize;
    }

    public void showInstallNotification(String path) {
        // Acts only for a complete download whose file exists on disk; otherwise nothing changes.
        if (downloadedBytes >= totalBytes) {
            File file = new File(path);
            if (file.exists()) {
                notification.icon = android.R.drawable.stat_sys_download_done;
                notification.contentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_finish);
                notification.contentView.setTextViewText(R.id.completed_text, context.getString(R.string.download_finished));
                notification.contentView.setTextViewText(R.id.completed_title, context.getString(R.string.app_name));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                notification.contentIntent = pendingIntent;

                updateNotification();
                Message message = new Message();
                message.what = MESSAGE_INSTALL;
                message.obj = path;
                // sendMessage queues the request, so the install starts later on the handler's
                // thread.
                handler.sendMessage(message);
            }
        }
    }

    public void showErrorNotification(String title, String msg) {
        running = false;
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_finish);
        notification.contentView.setTextViewText(R.id.completed_title, title);
        notification.contentView.setTextViewText(R.id.completed_text, msg);
        PendingIntent contentIntent = createContentIntent();
        notification.contentIntent = contentIntent;
        updateNotification();
    }
}
