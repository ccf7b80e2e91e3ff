/*
 * Gson type token that captures PostSingleDetailBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PostSingleDetailBean;

class PostSingleDetailBeanTypeToken extends TypeToken<PostSingleDetailBean> {
}
