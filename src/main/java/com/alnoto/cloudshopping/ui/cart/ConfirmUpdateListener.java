/*
 * Handles the "update" choice of the cart-update dialog: it submits the cart with updated items
 * included, then closes the dialog.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ConfirmUpdateListener implements View.OnClickListener {
  final CartLoadCallback owner;
  private final GlobalDialog dialog;

  ConfirmUpdateListener(CartLoadCallback owner, GlobalDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    // 更新
    new SubmitCartTask(owner.activity, owner.activity.buildSubmitItems(true)).execute();
    dialog.dismiss();
  }
}
