package com.alnoto.cloudshopping.ui.huodong;

import com.alnoto.cloudshopping.ui.MainTabActivity;

class GoHomeRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;

  GoHomeRunnable(HdWebActivity$JsObject paramJsObject)
  {
    this.jsObject = paramJsObject;
  }

  @Override
  public void run()
  {
    MainTabActivity.getInstance().selectTab("home");
    jsObject.activity.finish();
  }
}
