/*
 * Switches the running MainTabActivity to its home tab and closes HdWebActivity; JsObject posts it
 * only after checking that the instance is not null.
 */
package com.alnoto.cloudshopping.ui.huodong;

import com.alnoto.cloudshopping.ui.MainTabActivity;

class GoHomeRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;

  GoHomeRunnable(HdWebActivity$JsObject jsObject)
  {
    this.jsObject = jsObject;
  }

  @Override
  public void run()
  {
    MainTabActivity.getInstance().selectTab("home");
    jsObject.activity.finish();
  }
}
