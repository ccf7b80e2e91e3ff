/*
 * Captures the CodeBean type so BeanParser.parseCode can hand it to Gson.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CodeBean;

class CodeTypeToken extends TypeToken<CodeBean> {
}
