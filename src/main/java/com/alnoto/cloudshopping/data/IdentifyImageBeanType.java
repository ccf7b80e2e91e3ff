/*
 * Hands Gson the IdentifyImageBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.IdentifyImageBean;

class IdentifyImageBeanType extends TypeToken<IdentifyImageBean>{

}
