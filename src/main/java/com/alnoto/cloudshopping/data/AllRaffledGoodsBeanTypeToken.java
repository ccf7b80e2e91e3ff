/*
 * Gson type token that captures AllRaffledGoodsBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AllRaffledGoodsBean;

class AllRaffledGoodsBeanTypeToken extends TypeToken<AllRaffledGoodsBean> {
}
