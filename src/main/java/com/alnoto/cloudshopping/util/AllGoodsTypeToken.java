/*
 * Gson type token that keeps the generic type AllGoodsBean available at runtime.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AllGoodsBean;

class AllGoodsTypeToken extends TypeToken<AllGoodsBean>{}
