/*
 * Handles the "don't update" choice of the cart-update dialog: it submits the cart without updates
 * only when more items are available than the count that changed, then always closes the dialog.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class CancelUpdateListener implements View.OnClickListener {
  final CartLoadCallback owner;
  private final int count;
  private final GlobalDialog dialog;

  CancelUpdateListener(CartLoadCallback owner, int count, GlobalDialog dialog) {
    this.owner = owner;
    this.count = count;
    this.dialog = dialog;
  }

  /**
   * With 3 available and 1 changed it submits; with 1 available and 1 changed it only closes the
   * dialog.
   */
  @Override public void onClick(View v) {
    // 不更新
    if (owner.activity.carts != null &&
        owner.activity.countAvailableCarts(owner.activity.carts) > count) {
      new SubmitCartTask(owner.activity, owner.activity.buildSubmitItems(false)).execute();
    }
    dialog.dismiss();
  }
}
