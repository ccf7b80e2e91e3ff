/*
 * Gson type token that captures SubmitPaymentBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.SubmitPaymentBean;

class SubmitPaymentBeanTypeToken extends TypeToken<SubmitPaymentBean> {
}
