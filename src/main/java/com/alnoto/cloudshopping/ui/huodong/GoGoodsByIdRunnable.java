/*
 * Opens the goods detail screen for a goods id sent by the page as text, with codeID set to 0.
 * MainTabActivity is started first if none is running, then HdWebActivity is closed.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class GoGoodsByIdRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final String goodsIdText;

  GoGoodsByIdRunnable(HdWebActivity$JsObject jsObject, String goodsIdText)
  {
    this.jsObject = jsObject;
    this.goodsIdText = goodsIdText;
  }

  @Override
  public void run()
  {
    // Null or empty text ends the run with nothing opened and the page left in place.
    if ((goodsIdText == null) || ("".equals(goodsIdText))) {
      return;
    }
    int goodId = Integer.parseInt(goodsIdText);
    if (MainTabActivity.getInstance() == null) {
      Intent mainTabIntent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(mainTabIntent);
    }

    Intent intent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    intent.putExtra("codeID", 0);
    intent.putExtra("goodsID", goodId);
    jsObject.activity.startActivity(intent);
    jsObject.activity.finish();
  }
}
