/*
 * Hands Gson the MapGoodsInfoBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MapGoodsInfoBean;

class MapGoodsInfoBeanType extends TypeToken<MapGoodsInfoBean>{

}
