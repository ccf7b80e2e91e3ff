/*
 * Shows the goods tab of the running MainTabActivity, stores the id in the static
 * AllGoodsActivity.selectedClassifyId and closes HdWebActivity. JsObject posts it only when
 * MainTabActivity.getInstance() is not null.
 */
package com.alnoto.cloudshopping.ui.huodong;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;

class GoAllGoodsRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final int goodsId;

  GoAllGoodsRunnable(HdWebActivity$JsObject jsObject, int goodsId)
  {
    this.jsObject = jsObject;
    this.goodsId = goodsId;
  }

  @Override
  public void run()
  {
    MainTabActivity.getInstance().selectTab("goods");
    AllGoodsActivity.selectedClassifyId = goodsId;
    jsObject.activity.finish();
  }
}
