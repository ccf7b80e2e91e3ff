/*
 * Supplies CodeBean's Type to Gson when requestGet parses server replies.
 */
package com.alnoto.cloudshopping.feedback;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CodeBean;

class CodeBeanTypeToken extends TypeToken<CodeBean> {
	
}
