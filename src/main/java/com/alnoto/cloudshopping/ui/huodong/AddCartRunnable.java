/*
 * Adds one cart entry described by the page without leaving it. It parses the same ten
 * comma-separated fields as AddCartAndOpenRunnable, saves them with AppUtils.addCartAndNotify,
 * refreshes the title bar's cart badge and shows a success toast.
 */
package com.alnoto.cloudshopping.ui.huodong;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.AppUtils;

class AddCartRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final String cartData;

  AddCartRunnable(HdWebActivity$JsObject jsObject, String cartData)
  {
    this.jsObject = jsObject;
    this.cartData = cartData;
  }

  @Override
  public void run()
  {
      String data = cartData;
    String[] parts = data.split(",");

    Cart cart = new Cart();
    cart.setGoodsID(Integer.parseInt(parts[0]));
    cart.setCodePeriod(Integer.parseInt(parts[1]));
    cart.setGoodsPic(parts[2]);
    cart.setCodeID(Integer.parseInt(parts[3]));
    cart.setGoodsName(parts[4]);
    cart.setSurplus(Integer.parseInt(parts[5]));
    cart.setBuyNum(Integer.parseInt(parts[6]));
    cart.setShopNum(Integer.parseInt(parts[7]));
    cart.setCodeType(Integer.parseInt(parts[8]));
    cart.setCodeLimitBuy(Integer.parseInt(parts[9]));

    AppUtils.addCartAndNotify(cart);

    // Runs after addCartAndNotify, so the count shown on the badge is read after the add.
    this.jsObject.activity.updateCartBadge();
    AppUtils.showToastRes(this.jsObject.activity, R.string.hd_shared_add_cart_sucessed);
  }
}
