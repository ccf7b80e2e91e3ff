/*
 * Closes the remove-item confirmation dialog and leaves the cart as it was.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissDialogListener implements View.OnClickListener {
  final CartItemClickListener listener;
  private final GlobalDialog dialog;

  DismissDialogListener(CartItemClickListener listener, GlobalDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
