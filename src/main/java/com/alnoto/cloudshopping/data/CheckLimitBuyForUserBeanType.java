/*
 * Hands Gson the CheckLimitBuyForUserBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;

class CheckLimitBuyForUserBeanType extends TypeToken<CheckLimitBuyForUserBean>{

}
