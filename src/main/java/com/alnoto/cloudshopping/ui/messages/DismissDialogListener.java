/*
 * Click handler whose only effect is closing the dialog it was built with; the activity it also
 * holds is not used in onClick.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissDialogListener implements View.OnClickListener {
    private final GlobalDialog dialog;
    final MessageCenterActivity activity;

    DismissDialogListener(MessageCenterActivity activity, GlobalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
