/*
 * Hands Gson the SystemMsgBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.SystemMsgBean;

class SystemMsgBeanType extends TypeToken<SystemMsgBean>{

}
