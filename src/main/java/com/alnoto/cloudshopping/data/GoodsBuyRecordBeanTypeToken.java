/*
 * Gson type token that captures GoodsBuyRecordBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.GoodsBuyRecordBean;

class GoodsBuyRecordBeanTypeToken extends TypeToken<GoodsBuyRecordBean> {
}
