/*
 * Gson type token that captures the CartBean type itself as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CartBean;

class CartBeanListTypeToken extends TypeToken<CartBean> {
}
