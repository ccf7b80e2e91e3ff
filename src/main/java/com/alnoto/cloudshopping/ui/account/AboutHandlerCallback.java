/*
 * Handler callback that shows the about screen's QR code for any message. Returning false lets the
 * Handler also run its own handleMessage.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Handler;
import android.os.Message;

class AboutHandlerCallback implements Handler.Callback {
    final AboutActivity activity;

    AboutHandlerCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.showQrCode();
        return false;
    }

}
