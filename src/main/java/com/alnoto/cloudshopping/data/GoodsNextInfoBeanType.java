/*
 * Hands Gson the GoodsNextInfoBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.GoodsNextInfoBean;

class GoodsNextInfoBeanType extends TypeToken<GoodsNextInfoBean>{

}
