/*
 * Opens the newest tab with newestId stored in NewestActivity.selectedSortId, then closes the web
 * activity. A running MainTabActivity is switched directly; otherwise a new one is started with a
 * "tab" extra of "newest". Both branches set the static id before the tab is shown.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.newest.NewestActivity;

class GoToNewestTab implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final int newestId;

  GoToNewestTab(WebPayActivity$WebPayJsObject jsObject, int newestId) {
    this.jsObject = jsObject;
    this.newestId = newestId;
  }

  @Override public void run() {
    if (MainTabActivity.getInstance() != null) {
      MainTabActivity.getInstance().selectTab("newest");
      NewestActivity.selectedSortId = newestId;
      jsObject.activity.finish();
    } else {
      Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
      intent.putExtra("tab", "newest");
      NewestActivity.selectedSortId = newestId;
      jsObject.activity.startActivity(intent);
      jsObject.activity.finish();
    }
  }
}
