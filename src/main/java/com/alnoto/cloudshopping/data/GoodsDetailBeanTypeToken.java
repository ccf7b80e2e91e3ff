/*
 * Gson type token that captures GoodsDetailBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.GoodsDetailBean;

class GoodsDetailBeanTypeToken extends TypeToken<GoodsDetailBean> {
}
