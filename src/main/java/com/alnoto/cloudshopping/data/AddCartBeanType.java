/*
 * Hands Gson the AddCartBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AddCartBean;

class AddCartBeanType extends TypeToken<AddCartBean>{

}
