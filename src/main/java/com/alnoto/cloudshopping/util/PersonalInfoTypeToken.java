/*
 * Captures the PersonalInfoBean type for Gson in BeanParser.parsePersonalInfo.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;

class PersonalInfoTypeToken extends TypeToken<PersonalInfoBean> {
}
