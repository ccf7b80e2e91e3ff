/*
 * Works like OpenGoodsDetailById but reads both ids from one comma-separated text; "12,34" opens
 * goods 12 with code 34. MainTabActivity is started beneath it if missing, and the web activity
 * closes.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class OpenGoodsDetailByIds implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final String idsText;

  OpenGoodsDetailByIds(WebPayActivity$WebPayJsObject jsObject, String idsText) {
    this.jsObject = jsObject;
    this.idsText = idsText;
  }

  @Override public void run() {
    // idsText holds "goodsID,codeID"
    String[] ids = null;
    if (idsText != null && !"".equals(idsText)) {
      ids = idsText.split(",");
    }
    // Null or empty text returns here; text with no second part throws on ids[1].
    if (ids == null) {
      return;
    }
    int goodsId = Integer.parseInt(ids[0]);
    int codeId = Integer.parseInt(ids[1]);

    if (MainTabActivity.getInstance() == null) {
      Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(intent);
    }

    Intent intent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    intent.putExtra("codeID", codeId);
    intent.putExtra("goodsID", goodsId);

    jsObject.activity.startActivity(intent);

    jsObject.activity.finish();
  }
}
