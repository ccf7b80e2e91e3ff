/*
 * Used by JsObject when no MainTabActivity is running. It sets the static
 * AllGoodsActivity.selectedClassifyId before starting MainTabActivity with the "tab" extra set to
 * "goods", then closes HdWebActivity.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;

class GoGoodsTabRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final int goodsId;

  GoGoodsTabRunnable(HdWebActivity$JsObject jsObject, int goodsId)
  {
    this.jsObject = jsObject;
    this.goodsId = goodsId;
  }

  @Override
  public void run()
  {
    Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
    intent.putExtra("tab", "goods");
    AllGoodsActivity.selectedClassifyId = goodsId;
    jsObject.activity.startActivity(intent);
    jsObject.activity.finish();
  }
}
