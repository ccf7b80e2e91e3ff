/*
 * Gson type token that captures BanlanceBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.BanlanceBean;

class BanlanceBeanTypeToken extends TypeToken<BanlanceBean> {
}
