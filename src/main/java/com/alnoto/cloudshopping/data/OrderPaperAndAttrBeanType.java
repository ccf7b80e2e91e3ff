/*
 * Hands Gson the OrderPaperAndAttrBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;

class OrderPaperAndAttrBeanType extends TypeToken<OrderPaperAndAttrBean>{

}
