/*
 * Bridge exposed to the page's JavaScript under the name "cloudshopping". WebView calls these
 * methods off the UI thread, so each one posts a Runnable with runOnUiThread, posts to the title
 * bar with a delay, or sends a message to the activity's WebHandler. Each Runnable keeps this
 * object to reach the activity.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alnoto.cloudshopping.ui.MainTabActivity;

public class HdWebActivity$JsObject {
  private static final int ACTION_HOME = 0;
  private static final int ACTION_GOODS = 1;
  private static final int ACTION_GOODS_DETAIL = 2;
  private static final int ACTION_NEWEST = 3;
  private static final int ACTION_CODE_DETAIL = 4;
  private static final int ACTION_ADD_CART_OPEN = 5;
  private static final int ACTION_RECHARGE = 6;
  private static final int ACTION_ADD_CART = 7;
  private static final int ACTION_REFRESH = 8;
  final HdWebActivity activity;

  public HdWebActivity$JsObject(HdWebActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void runOnAction(int action, String data) {
    int value = 0;
    switch (action) {
      // Without a running MainTabActivity, home goes through message 0, which WebHandler handles
      // by finishing and starting MainTabActivity first when no order id is held.
      case 0:
        if (MainTabActivity.getInstance() != null)
          this.activity.runOnUiThread(new GoHomeRunnable(this));
        else
          this.activity.handler.obtainMessage(0).sendToTarget();
        break;
    
      case 1:
        try {
            // Null or non-numeric data leaves value at 0, e.g. "abc" selects id 0.
            value = Integer.parseInt(data);
        } catch (Exception e) {
        }
        if (MainTabActivity.getInstance() != null)
          this.activity.runOnUiThread(new GoAllGoodsRunnable(this, value));
        else
          this.activity.runOnUiThread(new GoGoodsTabRunnable(this, value));
        break;

      case 2:
        try {
          this.activity.runOnUiThread(new GoGoodsByIdRunnable(this, data));
        } catch (Exception e) {
        }
        break;

      case 3:
        try {
          value = Integer.parseInt(data);
        } catch (NumberFormatException e) {
        }
        this.activity.runOnUiThread(new GoNewestRunnable(this, value));
        break;
      case 4:

        try {
          this.activity.runOnUiThread(new GoCodeDetailRunnable(this, data));
        }
        catch (NumberFormatException e) {
        }
        break;

      case 5:
        this.activity.runOnUiThread(new AddCartAndOpenRunnable(this, data));
        break;

      case 6:
        try {
            this.activity.runOnUiThread(new RechargeOrLoginRunnable(this));
        } catch (Exception e) {
        }
        break;

      case 7:
        this.activity.runOnUiThread(new AddCartRunnable(this, data));
        break;
      case 8:
        // Waits 250 ms before showing the cart area and refreshing its badge.
        this.activity.titleBar.postDelayed(new RefreshTitleRunnable(this), 250L);
        break;
      default:
        // Unknown action numbers close the page through message 0, the same as home without a
        // running MainTabActivity.
        this.activity.handler.obtainMessage(0).sendToTarget();
    }
  }

  @JavascriptInterface
  public void runOnAndroidClose() {
    this.activity.handler.obtainMessage(0).sendToTarget();
  }

  @JavascriptInterface
  public void runOnAndroidGoodsDetail(int goodsId) {
    this.activity.runOnUiThread(new GoodsDetailRunnable(this, goodsId));
  }

  @JavascriptInterface
  public void runOnAndroidJavaScript(int what, int arg1) {
    // Passes the page's what and arg1 straight to WebHandler. For example, what 3 with arg1 7
    // fetches activity result 7, and what 4 with arg1 1 ends a payment with result 1.
    Message message = this.activity.handler.obtainMessage();
    message.what = what;
    message.arg1 = arg1;
    message.sendToTarget();
  }
}
