/*
 * Hands Gson the ActiveResultBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ActiveResultBean;

class ActiveResultBeanType extends TypeToken<ActiveResultBean>{
	
}
