/*
 * Gson type token that captures LoginUserIDBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.LoginUserIDBean;

class LoginUserIDBeanTypeToken extends TypeToken<LoginUserIDBean> {
}
