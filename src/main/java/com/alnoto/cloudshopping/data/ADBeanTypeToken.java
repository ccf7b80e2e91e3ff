/*
 * Gson type token that captures ADBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ADBean;

class ADBeanTypeToken extends TypeToken<ADBean> {
}
