/*
 * Hands Gson the MapUserSearchBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MapUserSearchBean;

class MapUserSearchBeanType extends TypeToken<MapUserSearchBean>{

}
