/*
 * Shows the newest tab with the given sort id stored in the static NewestActivity.selectedSortId,
 * then closes HdWebActivity. A running MainTabActivity has its tab switched directly; otherwise it
 * is started with the "tab" extra set to "newest".
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.newest.NewestActivity;

class GoNewestRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final int position;

  GoNewestRunnable(HdWebActivity$JsObject jsObject, int position)
  {
    this.jsObject = jsObject;
    this.position = position;
  }

  @Override
  public void run()
  {
    if (MainTabActivity.getInstance() != null) {
      MainTabActivity.getInstance().selectTab("newest");
      NewestActivity.selectedSortId = position;
      jsObject.activity.finish();
    } else {
      Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
      intent.putExtra("tab", "newest");
      NewestActivity.selectedSortId = position;
      jsObject.activity.startActivity(intent);
      jsObject.activity.finish();
    }
  }
}
