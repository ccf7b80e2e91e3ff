/*
 * Hands Gson the PrivateMessageBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;

class PrivateMessageBeanType extends TypeToken<PrivateMessageBean>{

}
