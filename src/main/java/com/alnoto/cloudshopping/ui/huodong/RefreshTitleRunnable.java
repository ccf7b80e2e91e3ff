/*
 * Shows the title bar's extra area and refreshes the cart badge; JsObject posts it 250 ms after
 * action 8.
 */
package com.alnoto.cloudshopping.ui.huodong;

class RefreshTitleRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;

  RefreshTitleRunnable(HdWebActivity$JsObject jsObject)
  {
    this.jsObject = jsObject;
  }

  @Override
  public void run()
  {
    this.jsObject.activity.titleBar.showExtra();
    this.jsObject.activity.updateCartBadge();
  }
}
