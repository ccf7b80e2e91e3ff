/*
 * Opens goods detail for a goods id sent as text, with codeID 0. It makes sure MainTabActivity is
 * started beneath the detail screen, then closes the web activity.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class OpenGoodsDetailById implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final String goodsIdText;

  OpenGoodsDetailById(WebPayActivity$WebPayJsObject jsObject, String goodsIdText) {
    this.jsObject = jsObject;
    this.goodsIdText = goodsIdText;
  }

  @Override public void run() {
    // Null or empty text does nothing and keeps the web page open; text that is not numeric makes
    // parseInt throw.
    if ((goodsIdText == null) || ("".equals(goodsIdText))) {
      return;
    }
    int goodsId = Integer.parseInt(goodsIdText);

    if (MainTabActivity.getInstance() == null) {
      Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(intent);
    }

    Intent intent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    intent.putExtra("codeID", 0);
    intent.putExtra("goodsID", goodsId);

    jsObject.activity.startActivity(intent);

    jsObject.activity.finish();
  }
}
