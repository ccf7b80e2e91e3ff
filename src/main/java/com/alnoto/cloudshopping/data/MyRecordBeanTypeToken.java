/*
 * Gson type token that captures MyRecordBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MyRecordBean;

class MyRecordBeanTypeToken extends TypeToken<MyRecordBean> {
}
