/*
 * Hands Gson the RechargeCardBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RechargeCardBean;

class RechargeCardBeanType extends TypeToken<RechargeCardBean>{

}
