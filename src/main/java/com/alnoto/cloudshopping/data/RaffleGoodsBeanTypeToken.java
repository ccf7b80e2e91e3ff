/*
 * Gson type token that captures RaffleGoodsBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RaffleGoodsBean;

class RaffleGoodsBeanTypeToken extends TypeToken<RaffleGoodsBean> {
}
