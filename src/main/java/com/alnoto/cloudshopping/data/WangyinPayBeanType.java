/*
 * Hands Gson the WangyinPayBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.WangyinPayBean;

class WangyinPayBeanType extends TypeToken<WangyinPayBean>{

}
