/*
 * Gson type token that captures GoodsPostSingleBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.GoodsPostSingleBean;

class GoodsPostSingleBeanTypeToken extends TypeToken<GoodsPostSingleBean> {
}
