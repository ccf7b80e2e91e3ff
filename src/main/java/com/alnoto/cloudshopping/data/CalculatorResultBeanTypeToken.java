/*
 * Gson type token that captures CalculatorResultBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CalculatorResultBean;

class CalculatorResultBeanTypeToken extends TypeToken<CalculatorResultBean> {
}
