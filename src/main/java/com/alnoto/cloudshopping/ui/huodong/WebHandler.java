/*
 * Carries out the page's requests on the main thread for HdWebActivity, choosing the work by
 * message number and closing the activity for 0 and for payment results 4 to 6.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;

class WebHandler extends Handler
{
  final HdWebActivity activity;

  WebHandler(final HdWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what) {
    case 0:
      // MainTabActivity is started before closing only when no order id is held and none is
      // running; with an order id only finish runs.
      if (((activity.orderId == null) || (activity.orderId.equals(""))) && (MainTabActivity.getInstance() == null))
      {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.startActivity(intent);
      }
      activity.finish();
      break;
    case 1:
      String code = PreferenceManager.getDefaultSharedPreferences(activity).getString("VerifyCode", "");
      activity.webView.loadUrl("javascript:getAuthFromApp('" + code + "')");
      break;
    case 2:
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivityForResult(intent, 1);
      break;
    case 3:
      new ActivityResultTask(activity, msg.arg1).execute(new Void[0]);
      break;
    case 4:
    case 5:
    case 6:
      // Payment messages are ignored without an order id. Otherwise arg1 becomes the result, e.g.
      // what 4 with arg1 2 finishes with pay_result 2.
      if ((activity.orderId != null) && (!activity.orderId.equals(""))) {
        activity.paid = true;
        activity.payResult = msg.arg1;
        activity.finish();
      }
      break;
    }
    super.handleMessage(msg);
  }
}
