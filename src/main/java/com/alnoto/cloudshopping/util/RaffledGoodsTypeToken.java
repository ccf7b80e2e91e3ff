/*
 * Gson type token that keeps the generic type RaffledGoodsBean available at runtime.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;

class RaffledGoodsTypeToken extends TypeToken<RaffledGoodsBean>{}
