/*
 * Background thread that downloads the APK into AppConstants.APK_DIR while feeding byte counts to
 * a DownloadNotification. A successful download ends with the install notification, which queues
 * the install. Any failure after the notification exists turns it into an error notification.
 * Streams and the connection are closed in the finally block.
 */
package com.alnoto.cloudshopping.update;

import android.content.Context;
import android.os.Handler;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.util.AppConstants;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class DownloadThread extends Thread {

    public static final String actionPublishProgress = "cloudshopping.intent.action.TASK_PUBLISH_PROGRESS";
    public static final String actionTaskFinished = "cloudshopping.intent.action.TASK_FINISHED";
    public static final String extraDownloadPosition = "EXTRA_DOWNLOAD_POSITION";
    public static final String extraDownloadedProgress = "EXTRA_DOWNLOADED_PROGRESS";
    
    private Context context;
	private String url;
	private String fileName;
	private Handler handler = null;
	private DownloadNotification notification;
	
	public DownloadThread(String url, String fileName, Context context, Handler handler) {
		this.url = url;
		this.fileName = fileName;

		// For example, a name 'shop-2' becomes 'shop-2.apk'; names already ending in .apk stay as
		// they are.
		if (!this.fileName.endsWith(".apk")) {
			this.fileName += ".apk";
		}

		this.handler = handler;
		this.context = context;
	}
	
	private void notifyError() {
		// An error before the notification is created, such as a non-200 response, shows nothing.
		if (notification != null) {
			notification.showErrorNotification(context.getString(R.string.app_name), context.getString(R.string.download_failed));
		}
	}
	
	@Override
	public void run() {
		InputStream inputStream = null;
		FileOutputStream os = null;
		int downloadSize = 0;
		byte[] tmp = new byte[8192];
		int len = 0;
		HttpURLConnection conn = null;
		
		AppUtils.showToastResOnMainThread(context, context.getString(R.string.begin_download));
		
		try {
			conn = HttpComm.openConnection(url);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				conn.connect();
				inputStream = conn.getInputStream();
				if (inputStream == null) {
					notifyError();
				}
				
				// getContentLength returns -1 when the server sends no length, and this value also
				// becomes the notification's total.
				int contentSize = conn.getContentLength();
				notification = new DownloadNotification(context,
						context.getString(R.string.app_name), contentSize, handler);
				
				File file = new File(AppConstants.APK_DIR);
				if (!file.exists()) {
					file.mkdirs();
				}
				File apkFile = new File(AppConstants.APK_DIR + fileName);
				
				
				// The file is truncated, so an earlier copy is overwritten.
				os = new FileOutputStream(apkFile);
				
				while ((len = inputStream.read(tmp, 0, tmp.length)) != -1) {
					os.write(tmp, 0, len);
					downloadSize += len;
					
					notification.setDownloadedBytes(downloadSize);
					
					currentThread();
					// Pauses 10 ms after each chunk of up to 8192 bytes.
					sleep(10);
				}
				
				// finish download
				if (downloadSize >= contentSize) {
		            AppUtils.showToastResOnMainThread(context, context.getString(R.string.download_complete));
		            notification.showInstallNotification(apkFile.getAbsolutePath());
		        } else {
		            // Reached when the stream ended before the reported length, for example after
		            // 600000 of 1000000 bytes.
		            notifyError();
		        }
			} else {
				notifyError();
			}
		} catch (Exception e) {
			// Any exception, including an interrupted sleep or a failed write, ends in the error
			// notification when one exists.
			notifyError();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}

				if (os != null) {
					os.close();
				}
				
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
			}
		}
	}
}
