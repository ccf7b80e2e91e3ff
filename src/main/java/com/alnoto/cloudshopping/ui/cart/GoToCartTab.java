/*
 * Switches the running MainTabActivity to its cart tab, if one exists, and always closes the web
 * activity.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.ui.MainTabActivity;

class GoToCartTab implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;

  GoToCartTab(WebPayActivity$WebPayJsObject jsObject) {
    this.jsObject = jsObject;
  }

  @Override
  public void run() {
    MainTabActivity mainTab = MainTabActivity.getInstance();
    if (mainTab != null) {
      mainTab.selectTab("cart");
    }
    jsObject.activity.finish();
  }
}
