/*
 * Captures the PersonalObtainedGoodsBean type for Gson in BeanParser.parseObtainedGoods.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalObtainedGoodsBean;

class ObtainedGoodsTypeToken extends TypeToken<PersonalObtainedGoodsBean> {
}
