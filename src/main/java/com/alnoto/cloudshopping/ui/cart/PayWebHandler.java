/*
 * Carries out, on the handler's thread, the actions that WebPayActivity's pay page asks for by
 * message code. It can close the page, pass the stored VerifyCode token into the page's
 * JavaScript, open login, run an ActivityResultTask with msg.arg1, or record a pay result and
 * close. Any other code does nothing.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;

class PayWebHandler extends Handler {
    final WebPayActivity webPayActivity;

    PayWebHandler(WebPayActivity activity) {
        webPayActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Without an order id, a MainTabActivity is started when no instance exists; the
                // page finishes either way.
                if (webPayActivity.orderId == null || webPayActivity.orderId.equals("")) {
                    if (MainTabActivity.getInstance() == null) {
                        Intent intent = new Intent(webPayActivity, MainTabActivity.class);
                        webPayActivity.startActivity(intent);
                    }
                }
                webPayActivity.finish();
                break;
            case 1:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(webPayActivity);
                String token = preferences.getString("VerifyCode", "");
                // Calls the page's getAuthFromApp function with the token placed inside single
                // quotes as a string argument.
                webPayActivity.webView.loadUrl("javascript:getAuthFromApp('" + token + "')");
                break;
            case 2:
                Intent intent2 = new Intent(webPayActivity, LoginActivity.class);
                // Request code 1 marks the login result when it comes back to WebPayActivity.
                webPayActivity.startActivityForResult(intent2, 1);
                break;
            case 3:
                new ActivityResultTask(webPayActivity, msg.arg1).execute();
                break;
            case 4:
            case 5:
            case 6:
                // Codes 4, 5 and 6 share one path. With an order id, the page sets paySuccess,
                // keeps arg1 as payResult and finishes; without one, the message is ignored.
                if (webPayActivity.orderId != null && !webPayActivity.orderId.equals("")) {
                    webPayActivity.paySuccess = true;
                    webPayActivity.payResult = msg.arg1;
                    webPayActivity.finish();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
