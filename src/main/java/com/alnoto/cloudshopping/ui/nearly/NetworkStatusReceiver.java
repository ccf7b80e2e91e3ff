package com.alnoto.cloudshopping.ui.nearly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ConnectionUtils;

/**
 * BroadcastReceiver for map SDK broadcasts.
 * Shows a toast when the network is unavailable, otherwise logs an error for permission check failures.
 */
class NetworkStatusReceiver extends BroadcastReceiver {

    final MapNearlyActivity activity;

    NetworkStatusReceiver(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionType = intent.getAction();
        // Offline, every broadcast shows the network toast. Online, only the "permission check
        // error" action is logged, and others are ignored.
        if (ConnectionUtils.isNetworkConnected(activity)) {
            if (actionType.equals("permission check error")) {
                AppLog.logError("MapNearlyActivity", "Baidu地图Key检查异常，请检查网络，或升级APP到最新版本");
            }
        } else {
            AppUtils.showLongToast(context, "网络连接不可用，请检查网络");
        }
    }
}
