/*
 * Bound service that owns the APK download: clients get its single DownloadBinder, and its
 * handler, created with the service on the main thread, runs install requests.
 */
package com.alnoto.cloudshopping.update;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

@SuppressLint("HandlerLeak")
public class DownLoadService extends Service {
	
	DownloadThread downloadThread;
	public Handler handler = new ServiceHandler(this);
	public DownloadBinder binder;
	
	static final String updateVersionTag = "UpdateVersion";

	@Override
	public IBinder onBind(Intent intent) {
        // Created once and reused, so every client drives the same service state.
        if (binder == null) {
            binder = new DownloadBinder(this);
        }
        return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
