/*
 * Hands Gson the RegsnBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RegsnBean;

class RegsnBeanType extends TypeToken<RegsnBean>{

}
