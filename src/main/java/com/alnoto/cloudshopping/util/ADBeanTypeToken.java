/*
 * Gson type token that keeps the generic type ADBean available at runtime.
 */
package com.alnoto.cloudshopping.util;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ADBean;

class ADBeanTypeToken extends TypeToken<ADBean>{}
