/*
 * Gson type token that captures AllPostSingleBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AllPostSingleBean;

class AllPostSingleBeanTypeToken extends TypeToken<AllPostSingleBean> {
}
