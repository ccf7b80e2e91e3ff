/*
 * Hands Gson the OrderInfoBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.OrderInfoBean;

class OrderInfoBeanType extends TypeToken<OrderInfoBean>{

}
