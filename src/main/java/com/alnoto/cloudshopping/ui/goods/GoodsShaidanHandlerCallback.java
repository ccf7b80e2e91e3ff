/*
 * Handler callback for GoodsShaidanActivity: message 0 refreshes the view with state 0, and
 * message 1 refreshes with 1 when postList has entries or with 4 when it is null or empty; other
 * messages do nothing.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Handler;
import android.os.Message;

class GoodsShaidanHandlerCallback implements Handler.Callback {
    final GoodsShaidanActivity activity;

    GoodsShaidanHandlerCallback(GoodsShaidanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshView(0);
                break;
            case 1:
                if (activity.postList != null && activity.postList.size() > 0) {
                    activity.refreshView(1);
                } else {
                    activity.refreshView(4);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
