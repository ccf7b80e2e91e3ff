/*
 * Routes messages to the account activity's refreshContent. A what of 0 or 1 is passed through as
 * the same argument, and any other value is ignored.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Handler;
import android.os.Message;

class AccountHandler extends Handler {
    final AccountActivity activity;

    AccountHandler(AccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                activity.refreshContent(0);
                break;
            case 1:
                activity.refreshContent(1);
                break;
            default:
                break;
        }

        // Base Handler processing runs after the switch, for every message.
        super.handleMessage(msg);
    }

}
