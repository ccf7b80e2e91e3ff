/*
 * Turns a comma-separated cart record from the web page into a Cart and adds it through
 * AppUtils.addCartAndNotify. It then shows the cart tab and closes the web activity, starting
 * MainTabActivity with a "tab" extra when no instance exists.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class AddCartItemTask implements Runnable {

  final WebPayActivity$WebPayJsObject jsObject;
  private final String cartInfo;

  AddCartItemTask(WebPayActivity$WebPayJsObject jsObject, String cartInfo) {
    this.jsObject = jsObject;
    this.cartInfo = cartInfo;
  }

  @Override
  public void run() {
    // Fields are read by position: goods ID, period, picture, code ID, name, surplus, bought
    // count, shop count, code type, purchase limit; a comma inside any text field shifts every
    // later field.
    String[] items = cartInfo.split(",");
    try {
      Cart cart = new Cart();
      cart.setGoodsID(Integer.parseInt(items[0]));
      cart.setCodePeriod(Integer.parseInt(items[1]));
      cart.setGoodsPic(items[2]);
      cart.setCodeID(Integer.parseInt(items[3]));
      cart.setGoodsName(items[4]);
      cart.setSurplus(Integer.parseInt(items[5]));
      cart.setBuyNum(Integer.parseInt(items[6]));
      cart.setShopNum(Integer.parseInt(items[7]));
      cart.setCodeType(Integer.parseInt(items[8]));
      cart.setCodeLimitBuy(Integer.parseInt(items[9]));
      AppUtils.addCartAndNotify(cart);
      if (MainTabActivity.getInstance() != null) {
        MainTabActivity.getInstance().selectTab("cart");
        jsObject.activity.finish();
      } else {

        Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
        intent.putExtra("tab", "cart");
        jsObject.activity.startActivity(intent);
        jsObject.activity.finish();
      }
    } catch (Exception e) {
      // Fewer than ten fields, or a number field that is not numeric, ends here without adding
      // anything or leaving the page.
      return;
    }
  }
}
