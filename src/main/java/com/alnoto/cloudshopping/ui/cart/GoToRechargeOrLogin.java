/*
 * Sends the user from the web page to the recharge screen when a verify code is held, otherwise to
 * login, then closes the web activity.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;

class GoToRechargeOrLogin implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;

  GoToRechargeOrLogin(WebPayActivity$WebPayJsObject jsObject) {
    this.jsObject = jsObject;
  }

  @Override public void run() {
    // Starting MainTabActivity first, when none exists, leaves it below the recharge or login
    // screen started next, so backing out lands on the main tabs.
    if (MainTabActivity.getInstance() == null) {
      Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
      jsObject.activity.startActivity(intent);
    }

    if (GlobalApplication.hasVerifyCode()) {
      Intent intent = new Intent(jsObject.activity.getBaseContext(), RechargeActivity.class);
      jsObject.activity.startActivity(intent);
    } else {
      Intent intent = new Intent(jsObject.activity.getBaseContext(), LoginActivity.class);
      jsObject.activity.startActivity(intent);
    }

    jsObject.activity.finish();
  }
}
