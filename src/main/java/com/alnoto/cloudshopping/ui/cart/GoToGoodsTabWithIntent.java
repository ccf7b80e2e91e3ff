/*
 * Starts MainTabActivity on its goods tab through a "tab" extra, then closes the web activity.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;

class GoToGoodsTabWithIntent implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final int goodsId;

  GoToGoodsTabWithIntent(WebPayActivity$WebPayJsObject jsObject, int goodsId) {
    this.jsObject = jsObject;
    this.goodsId = goodsId;
  }

  @Override
  public void run() {

    Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
    intent.putExtra("tab", "goods");
    // The classification id travels through a static field rather than the intent, and is set
    // before the activity starts.
    AllGoodsActivity.selectedClassifyId = goodsId;
    jsObject.activity.startActivity(intent);

    jsObject.activity.finish();
  }
}
