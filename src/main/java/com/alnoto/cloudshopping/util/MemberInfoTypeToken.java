/*
 * Captures the MemberInfoBean type for Gson in BeanParser.parseMemberInfo.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MemberInfoBean;

class MemberInfoTypeToken extends TypeToken<MemberInfoBean> {
}
