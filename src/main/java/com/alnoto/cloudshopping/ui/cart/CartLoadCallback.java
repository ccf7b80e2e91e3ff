/*
 * Receives cart-loading events for CartActivity and reacts according to mode: 100 and 102 show and
 * hide the loading view, while 101 ends a pull refresh. After a successful load it refills
 * activity.carts in place and creates or refreshes the adapter. In mode 102 it then submits the
 * cart, first offering an update dialog when items changed and auto-buy is off.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.task.GoodsNextInfoListener;
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.util.ArrayList;
import java.util.List;

class CartLoadCallback implements GoodsNextInfoListener {

  final CartActivity activity;
  public int mode;

  CartLoadCallback(CartActivity activity) {
    this.activity = activity;
    mode = 100;
  }

  @Override public void onStart() {
    switch (mode) {
      case 100:
      case 102:
        activity.showLoading();
        break;
    }
  }

  /**
   * The error's mode replaces the current one, so the next onResult follows that branch.
   */
  @Override public void onError(int mode) {
    this.mode = mode;
  }

  @Override public void onResult(boolean success, List<Cart> list) {
    if (success) {
      activity.lastRefreshTime = System.currentTimeMillis();

      if (list != null) {
        // The existing list is cleared and refilled rather than replaced, because CartAdapter
        // reads activity.carts directly.
        if (activity.carts != null) {
          activity.carts.clear();
        } else {
          activity.carts = new ArrayList<Cart>();
        }
        activity.carts.addAll(list);
        if (activity.adapter == null) {
          activity.adapter = new CartAdapter(activity, activity);
          activity.listView.setAdapter(activity.adapter);
        } else {
          activity.adapter.notifyDataSetChanged();
        }
      }
    }
    // This switch runs whether or not the load succeeded.
    switch (mode) {
      case 100:
        activity.hideLoading();
        activity.handler.sendEmptyMessage(1);
        break;
      case 101:
        activity.stopRefreshing();
        activity.handler.sendEmptyMessage(1);
        break;
      case 102:
        activity.hideLoading();
        activity.handler.sendEmptyMessage(1);
        int changed = activity.countUpdatedCarts(activity.carts);
        if (changed > 0) {
          // The break here leaves the switch, so the submit below runs only when no dialog was
          // shown; in that case the dialog's buttons submit instead.
          if (!activity.autoBuyToggle.isChecked()) {
            GlobalDialog dialog = new GlobalDialog(activity);
            dialog.show();
            dialog.setTitleText(activity.getResources().getString(R.string.cart_update_tip));
            dialog.setPositiveButton("不更新", new CancelUpdateListener(this, changed, dialog));
            dialog.setNegativeButton("更新", new ConfirmUpdateListener(this, dialog));
            break;
          }
        }
        new SubmitCartTask(activity, activity.buildSubmitItems(true)).execute();
        break;
    }
    // Cleared after every result, whatever the mode.
    activity.submitTask = null;
  }
}
