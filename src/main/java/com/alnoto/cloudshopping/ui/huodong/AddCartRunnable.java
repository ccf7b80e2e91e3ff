package com.alnoto.cloudshopping.ui.huodong;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.AppUtils;

class AddCartRunnable
  implements Runnable
{
  final HdWebActivity$JsObject jsObject;
  private final String cartData;

  AddCartRunnable(HdWebActivity$JsObject paramJsObject, String paramString)
  {
    this.jsObject = paramJsObject;
    this.cartData = paramString;
  }

  @Override
  public void run()
  {
      String data = cartData;
    String[] arrayOfString = data.split(",");

    Cart localCart = new Cart();
    localCart.setGoodsID(Integer.parseInt(arrayOfString[0]));
    localCart.setCodePeriod(Integer.parseInt(arrayOfString[1]));
    localCart.setGoodsPic(arrayOfString[2]);
    localCart.setCodeID(Integer.parseInt(arrayOfString[3]));
    localCart.setGoodsName(arrayOfString[4]);
    localCart.setSurplus(Integer.parseInt(arrayOfString[5]));
    localCart.setBuyNum(Integer.parseInt(arrayOfString[6]));
    localCart.setShopNum(Integer.parseInt(arrayOfString[7]));
    localCart.setCodeType(Integer.parseInt(arrayOfString[8]));
    localCart.setCodeLimitBuy(Integer.parseInt(arrayOfString[9]));

    AppUtils.addCartAndNotify(localCart);

    this.jsObject.activity.updateCartBadge();
    AppUtils.showToastRes(this.jsObject.activity, R.string.hd_shared_add_cart_sucessed);
  }
}
