/*
 * Hands Gson the LimitGoodsBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;

class LimitGoodsBeanType extends TypeToken<LimitGoodsBean> {

}
