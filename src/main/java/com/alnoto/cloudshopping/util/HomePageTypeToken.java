/*
 * Captures the NewHomePageBean type for Gson in BeanParser.parseHomePage.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.NewHomePageBean;

class HomePageTypeToken extends TypeToken<NewHomePageBean> {
}
