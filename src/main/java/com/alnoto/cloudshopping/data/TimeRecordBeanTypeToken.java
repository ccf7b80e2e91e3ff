/*
 * Gson type token that captures TimeRecordBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.TimeRecordBean;

class TimeRecordBeanTypeToken extends TypeToken<TimeRecordBean> {
}
