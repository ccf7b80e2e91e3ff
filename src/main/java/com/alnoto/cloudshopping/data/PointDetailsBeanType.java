/*
 * Hands Gson the PointDetailsBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PointDetailsBean;

class PointDetailsBeanType extends TypeToken<PointDetailsBean>{

}
