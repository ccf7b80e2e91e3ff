/*
 * Handler for the edit screen. Message 27 passes arg1, and obj cast to String, to updateField,
 * then closes infoSelectDialog if it exists. All other messages are ignored.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Handler;
import android.os.Message;

class EditInfoHandler extends Handler {

    final EditInfoActivity activity;

    EditInfoHandler(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 27:
                activity.updateField(msg.arg1, (String)msg.obj);
                if (activity.infoSelectDialog != null) {
                    activity.infoSelectDialog.dismiss();
                }
                
                break;

            default:           
                break;
            
        }
        super.handleMessage(msg);
    }

}
