/*
 * Captures the PersonalShaidanBean type for Gson in BeanParser.parseShaidan.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalShaidanBean;

class ShaidanTypeToken extends TypeToken<PersonalShaidanBean> {
}
