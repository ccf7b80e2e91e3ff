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

  AddCartAndOpenRunnable(HdWebActivity$JsObject paramJsObject, String paramString)
  {
    this.jsObject = paramJsObject;
    this.cartData = paramString;
  }

  @Override
  public void run()
  {
    String local = cartData;
    String[] arrayOfString = local.split(",");
    try
    {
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
      if (MainTabActivity.getInstance() != null) {
        MainTabActivity.getInstance().selectTab("cart");
        jsObject.activity.finish();
      } else {
        Intent localIntent = new Intent(jsObject.activity, MainTabActivity.class);
        localIntent.putExtra("tab", "cart");
        jsObject.activity.startActivity(localIntent);
        jsObject.activity.finish();
      }
    }
    catch (Exception localException)
    {
    }
  }
}
