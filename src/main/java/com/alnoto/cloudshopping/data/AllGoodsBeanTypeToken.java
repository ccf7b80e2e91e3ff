/*
 * Gson type token that captures AllGoodsBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AllGoodsBean;

class AllGoodsBeanTypeToken extends TypeToken<AllGoodsBean> {
}
