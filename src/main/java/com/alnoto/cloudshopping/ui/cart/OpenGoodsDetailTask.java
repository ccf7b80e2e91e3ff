/*
 * Opens goods detail for goodsId with codeID 0 on top of the web activity, which stays open, so
 * going back returns to the page.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class OpenGoodsDetailTask implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final int goodsId;

  OpenGoodsDetailTask(WebPayActivity$WebPayJsObject jsObject, int goodsId) {
    this.jsObject = jsObject;
    this.goodsId = goodsId;
  }

  @Override
  public void run() {
    Intent intent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    intent.putExtra("codeID", 0);
    intent.putExtra("goodsID", goodsId);

    jsObject.activity.startActivity(intent);
  }
}
