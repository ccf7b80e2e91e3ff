/*
 * Hands Gson the OrderIdentifyBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.OrderIdentifyBean;

class OrderIdentifyBeanType extends TypeToken<OrderIdentifyBean>{

}
