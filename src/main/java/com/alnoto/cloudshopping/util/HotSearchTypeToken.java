/*
 * Gson type token that keeps the generic type HotSearchBean available at runtime.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.HotSearchBean;

class HotSearchTypeToken extends TypeToken<HotSearchBean>{}
