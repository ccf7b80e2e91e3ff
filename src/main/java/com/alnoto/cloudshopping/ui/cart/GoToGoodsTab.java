/*
 * Shows the goods tab on the running MainTabActivity, stores goodsId as the selected
 * classification in a static field, and closes the web activity. It expects
 * MainTabActivity.getInstance() to return an instance.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;

class GoToGoodsTab implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final int goodsId;

  GoToGoodsTab(WebPayActivity$WebPayJsObject jsObject, int goodsId) {
    this.jsObject = jsObject;
    this.goodsId = goodsId;
  }

  @Override public void run() {
    MainTabActivity.getInstance().selectTab("goods");
    AllGoodsActivity.selectedClassifyId = goodsId;
    jsObject.activity.finish();
  }
}
