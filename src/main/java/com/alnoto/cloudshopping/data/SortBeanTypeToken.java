/*
 * Gson type token that captures SortBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.SortBean;

class SortBeanTypeToken extends TypeToken<SortBean> {
}
