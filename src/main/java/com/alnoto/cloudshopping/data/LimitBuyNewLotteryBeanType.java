/*
 * Hands Gson the LimitBuyNewLotteryBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;

class LimitBuyNewLotteryBeanType extends TypeToken<LimitBuyNewLotteryBean> {

}
