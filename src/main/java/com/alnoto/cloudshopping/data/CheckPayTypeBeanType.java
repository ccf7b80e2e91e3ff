/*
 * Hands Gson the CheckPayTypeBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CheckPayTypeBean;

class CheckPayTypeBeanType extends TypeToken<CheckPayTypeBean>{
	
}
