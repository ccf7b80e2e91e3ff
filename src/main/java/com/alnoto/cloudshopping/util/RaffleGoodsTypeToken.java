/*
 * Captures the RaffleGoodsBean type for Gson in BeanParser.parseRaffleGoods.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RaffleGoodsBean;

class RaffleGoodsTypeToken extends TypeToken<RaffleGoodsBean> {
}
