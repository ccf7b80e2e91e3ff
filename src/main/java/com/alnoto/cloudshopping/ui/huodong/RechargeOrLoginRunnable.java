/*
 * Sends the user to recharge when GlobalApplication holds a verify code, or to login when it does
 * not. MainTabActivity is started first if missing, and HdWebActivity is closed afterwards.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;

class RechargeOrLoginRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;

  RechargeOrLoginRunnable(HdWebActivity$JsObject jsObject)
  {
    this.jsObject = jsObject;
  }

  @Override
  public void run()
  {
    if (MainTabActivity.getInstance() == null) {
      Intent mainTabIntent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(mainTabIntent);
    }

    if (GlobalApplication.hasVerifyCode()) {
      Intent intent = new Intent(jsObject.activity.getBaseContext(), RechargeActivity.class);
      jsObject.activity.startActivity(intent);
    } else {
      Intent intent = new Intent(jsObject.activity.getBaseContext(), LoginActivity.class);
      jsObject.activity.startActivity(intent);
    }
    // finish runs in both branches, so HdWebActivity's order-result handling applies here too.
    jsObject.activity.finish();
  }
}
