/*
 * Cancel handler of the delete-conversation dialog that only closes the dialog; the item listener
 * it keeps is not touched in onClick.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissDialogListener2 implements View.OnClickListener {
    private final GlobalDialog dialog;
    final MessageItemClickListener listener;

    DismissDialogListener2(MessageItemClickListener listener, GlobalDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
