/*
 * Gson type token that captures the CodeBean type itself as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CodeBean;

class CodeBeanListTypeToken extends TypeToken<CodeBean> {
}
