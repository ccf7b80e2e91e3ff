/*
 * Offers to download the pay plugin. doInBackground binds DownLoadService through a
 * DownloadServiceConnection, which stores the binder in downloadService. It then messages the
 * handler, and the TaskHandler shows the install dialog. One dialog button only dismisses it; the
 * other starts downloading downloadUrl once the service is connected.
 */
package com.alnoto.cloudshopping.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.update.DownLoadService;
import com.alnoto.cloudshopping.update.DownloadBinder;
import com.alnoto.cloudshopping.view.GlobalDialog;

@SuppressLint("HandlerLeak")
public class UnionPayPluginTask extends BackgroundTask<Void, Void, Void> {

    public DownloadBinder downloadService = null;
    private Context context;
    private ServiceConnection serviceConnection;
    String downloadUrl = "https://mobile.unionpay.com/getclient?platform=android&type=securepayplugin";

    public UnionPayPluginTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        bindDownloadService();
        return null;
    }

    public void bindDownloadService() {
        Intent intent = new Intent(context, DownLoadService.class);
        serviceConnection = new DownloadServiceConnection(this);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The dialog may appear before onServiceConnected runs; until then downloadService is null
        // and the install button only dismisses.
        handler.sendEmptyMessage(0);
    }

    /**
     * Created as a field initializer, so it binds to the Looper of the thread running the
     * constructor, and that thread must have one.
     */
    Handler handler = new TaskHandler(this);

    void showInstallDialog(){
        final GlobalDialog dialog = new GlobalDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setTitleText("\u5b8c\u6210\u652f\u4ed8\u9700\u8981\u5b89\u88c5\u94f6\u8054\u652f\u4ed8\u63a7\u4ef6\uff0c\u662f\u5426\u5b89\u88c5\uff1f");
        dialog.setPositiveButton("\u53d6\u6d88", new DismissClickListener(this, dialog));
        dialog.setNegativeButton("\u786e\u5b9a", new InstallClickListener(this, dialog));
    }


}
