/*
 * Hands Gson the MapInitCountBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MapInitCountBean;

class MapInitCountBeanType extends TypeToken<MapInitCountBean>{

}
