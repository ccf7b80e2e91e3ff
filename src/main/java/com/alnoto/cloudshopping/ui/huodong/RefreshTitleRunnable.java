package com.alnoto.cloudshopping.ui.huodong;

class RefreshTitleRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;

  RefreshTitleRunnable(HdWebActivity$JsObject paramJsObject)
  {
    this.jsObject = paramJsObject;
  }

  @Override
  public void run()
  {
    this.jsObject.activity.titleBar.showExtra();
    this.jsObject.activity.updateCartBadge();
  }
}
