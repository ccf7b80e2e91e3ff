/*
 * Hands Gson the LocationInfoBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.LocationInfoBean;

class LocationInfoBeanType extends TypeToken<LocationInfoBean>{

}
