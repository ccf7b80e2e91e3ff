/*
 * Opens the goods detail screen for a numeric goods id with codeID 0. Unlike the other goods
 * runnables, it does not finish HdWebActivity, which stays open beneath.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class GoodsDetailRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final int goodsId;

  GoodsDetailRunnable(HdWebActivity$JsObject jsObject, int goodsId)
  {
    this.jsObject = jsObject;
    this.goodsId = goodsId;
  }

  @Override
  public void run()
  {
    Intent intent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    intent.putExtra("codeID", 0);
    intent.putExtra("goodsID", goodsId);
    jsObject.activity.startActivity(intent);
  }
}
