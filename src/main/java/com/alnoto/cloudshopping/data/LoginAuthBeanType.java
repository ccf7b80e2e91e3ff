/*
 * Hands Gson the LoginAuthBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.LoginAuthBean;

class LoginAuthBeanType extends TypeToken<LoginAuthBean>{

}
