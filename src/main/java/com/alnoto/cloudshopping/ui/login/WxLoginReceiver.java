/*
 * Receives the broadcast sent after WeChat authorization succeeds and turns its auth code into a
 * token request. A missing or empty code only hides LoginActivity's loading indicator. Otherwise a
 * WxTokenTask is started with the activity's wxLoginListener and kept on the activity. Broadcasts
 * with any other action are ignored.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.ui.login.wx.task.WxTokenTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.wxapi.WXEntryActivity;

class WxLoginReceiver extends BroadcastReceiver {
    final LoginActivity loginActivity;

    WxLoginReceiver(LoginActivity aLoginActivity){
        loginActivity = aLoginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logLine("WxLoginReceiver.onReceive");

        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.alnoto.cloudshopping.wxapi.WXEntryActivity.BROADCAST_ACTION_WX_AUTH_SUCCESS")) {
            String code = intent.getStringExtra(WXEntryActivity.EXTRA_CODE);
            if (code == null || code.equals("")) {
                loginActivity.hideLoading();
            } else {
                // Each broadcast that carries a code replaces loginActivity.wxLoginTask with a new
                // task.
                loginActivity.wxLoginTask = new WxTokenTask(loginActivity, loginActivity.wxLoginListener);
                loginActivity.wxLoginTask.execute(code);
            }
        }

    }

};
