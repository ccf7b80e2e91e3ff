/*
 * Shows the task's install dialog for any message, on the Looper of the thread that created the
 * handler.
 */
package com.alnoto.cloudshopping.task;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    final UnionPayPluginTask task;

    TaskHandler(UnionPayPluginTask task){
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        task.showInstallDialog();
        super.handleMessage(msg);
    }
}
