/*
 * Handler callback that, for any message, has the ShareZxingDialog build a QR code from its share
 * URL and logo bitmap, printing the stack trace if ZXing cannot encode it.
 */
package com.alnoto.cloudshopping.view;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.WriterException;

class ZxingMessageHandler implements Handler.Callback {
    
    final ShareZxingDialog dialog;

    ZxingMessageHandler(ShareZxingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 生成二维码
        try {
            dialog.generateQrCode(dialog.shareUrl, dialog.logoBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
