/*
 * Hands Gson the NewNotifyCountBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.NewNotifyCountBean;

class NewNotifyCountBeanType extends TypeToken<NewNotifyCountBean>{
	
}
