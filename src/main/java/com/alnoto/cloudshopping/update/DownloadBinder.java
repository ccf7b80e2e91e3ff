/*
 * Client-facing interface to DownLoadService: it starts the download thread, reports whether that
 * thread is alive and asks the service handler to install a saved APK.
 */
package com.alnoto.cloudshopping.update;

import android.os.Binder;
import android.os.Message;

import com.alnoto.cloudshopping.util.AppConstants;

public class DownloadBinder extends Binder {
	final DownLoadService service;
	
	public DownloadBinder(DownLoadService service) {
		this.service = service;
	}
	
	public void sendInstallPath(String path){
    	if(service.handler != null){
    		Message message = service.handler.obtainMessage();
    		message.what = DownloadNotification.MESSAGE_INSTALL;
    		message.obj = AppConstants.APK_DIR + path;
    		// dispatchMessage calls handleMessage immediately on the calling thread instead of
    		// queueing the message.
    		service.handler.dispatchMessage(message);
    	}
    }
	
	public void startDownload(String downloadUrl, String fileName){
		try{
			// Each call starts a new thread and replaces the stored one, so isDownloading reflects
			// only the latest.
			service.downloadThread = new DownloadThread(downloadUrl, fileName, service, service.handler);
			service.downloadThread.start();
		}catch(Exception e){
		}
	}

    public boolean isDownloading() {
        return (service.downloadThread == null) ? false : service.downloadThread.isAlive();
    }
}
