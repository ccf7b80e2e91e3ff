/*
 * Gson type token that captures RaffledGoodsBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;

class RaffledGoodsBeanTypeToken extends TypeToken<RaffledGoodsBean> {
}
