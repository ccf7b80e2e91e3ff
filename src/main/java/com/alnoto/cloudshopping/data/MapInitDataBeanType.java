/*
 * Hands Gson the MapInitDataBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MapInitDataBean;

class MapInitDataBeanType extends TypeToken<MapInitDataBean>{

}
