/*
 * Turns a comma-separated cart string from the page into a Cart and adds it through
 * AppUtils.addCartAndNotify, then shows the cart tab and closes HdWebActivity. A running
 * MainTabActivity has its tab switched directly; otherwise it is started with the "tab" extra set
 * to "cart".
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.Intent;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class AddCartAndOpenRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final String cartData;

  AddCartAndOpenRunnable(HdWebActivity$JsObject jsObject, String cartData)
  {
    this.jsObject = jsObject;
    this.cartData = cartData;
  }

  @Override
  public void run()
  {
    String data = cartData;
    // Ten fields are read in fixed order, e.g. "12,3,p.png,45,Name,10,1,2,0,0" gives goodsID 12
    // and codeID 45. Too few fields or a non-number in a numeric slot throws inside the try, so
    // nothing is added and the page stays open.
    String[] parts = data.split(",");
    try
    {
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
      if (MainTabActivity.getInstance() != null) {
        MainTabActivity.getInstance().selectTab("cart");
        jsObject.activity.finish();
      } else {
        Intent intent = new Intent(jsObject.activity, MainTabActivity.class);
        intent.putExtra("tab", "cart");
        jsObject.activity.startActivity(intent);
        jsObject.activity.finish();
      }
    }
    catch (Exception e)
    {
    }
  }
}
