/*
 * Opens the goods detail screen for a code id sent by the page, then closes HdWebActivity.
 * MainTabActivity is started first when none is running, so it is launched before the detail
 * screen.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class GoCodeDetailRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final String codeData;

  GoCodeDetailRunnable(HdWebActivity$JsObject jsObject, String codeData)
  {
    this.jsObject = jsObject;
    this.codeData = codeData;
  }

  @Override
  public void run()
  {
      Intent intent;

    // the code id is the first comma-separated field
    if ((this.codeData == null) || ("".equals(this.codeData))) {
      return;
    }
    // Only the first field is read, so "45,xyz" gives 45. A non-number throws here on the UI
    // thread, outside JsObject's catch, which only wraps the posting.
    int codeId = Integer.parseInt(this.codeData.split(",")[0]);

    if (MainTabActivity.getInstance() == null)
    {
      intent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(intent);
    }

    intent = new Intent(jsObject.activity.getBaseContext(), GoodsDetailActivity.class);
    intent.putExtra("codeID", codeId);
    intent.putExtra("goodsID", 0);
    jsObject.activity.startActivity(intent);
    jsObject.activity.finish();
  }
}
