package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class GoCodeDetailRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final String codeData;

  GoCodeDetailRunnable(HdWebActivity$JsObject paramJsObject, String paramString)
  {
    this.jsObject = paramJsObject;
    this.codeData = paramString;
  }

  @Override
  public void run()
  {
      Intent localIntent;

    // the code id is the first comma-separated field
    if ((this.codeData == null) || ("".equals(this.codeData))) {
      return;
    }
    int codeId = Integer.parseInt(this.codeData.split(",")[0]);

    if (MainTabActivity.getInstance() == null)
    {
      localIntent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(localIntent);
    }

    localIntent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    localIntent.putExtra("codeID", codeId);
    localIntent.putExtra("goodsID", 0);
    jsObject.activity.startActivity(localIntent);
    jsObject.activity.finish();
  }
}
