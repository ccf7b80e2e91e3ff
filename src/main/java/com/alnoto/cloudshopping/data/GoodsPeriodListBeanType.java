/*
 * Hands Gson the GoodsPeriodListBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.GoodsPeriodListBean;

class GoodsPeriodListBeanType extends TypeToken<GoodsPeriodListBean>{

}
