/*
 * Hands Gson the AreaBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AreaBean;

class AreaBeanType extends TypeToken<AreaBean>{

}
