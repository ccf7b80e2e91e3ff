/*
 * Hands Gson the PayResultBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PayResultBean;

class PayResultBeanType extends TypeToken<PayResultBean>{

}
