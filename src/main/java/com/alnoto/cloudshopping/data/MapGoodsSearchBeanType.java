/*
 * Hands Gson the MapGoodsSearchBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MapGoodsSearchBean;

class MapGoodsSearchBeanType extends TypeToken<MapGoodsSearchBean>{

}
