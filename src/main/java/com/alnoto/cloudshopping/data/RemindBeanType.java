/*
 * Hands Gson the RemindBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.RemindBean;

class RemindBeanType extends TypeToken<RemindBean>{

}
