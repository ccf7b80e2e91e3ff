/*
 * Gson type token that captures UpdateCartBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.UpdateCartBean;

class UpdateCartBeanTypeToken extends TypeToken<UpdateCartBean> {
}
