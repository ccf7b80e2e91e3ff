/*
 * Gson type token that captures PostReplyBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PostReplyBean;

class PostReplyBeanTypeToken extends TypeToken<PostReplyBean> {
}
