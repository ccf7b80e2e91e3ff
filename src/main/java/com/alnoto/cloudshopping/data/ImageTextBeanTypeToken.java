/*
 * Gson type token that captures ImageTextBean as a runtime Type for deserializing JSON.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ImageTextBean;

class ImageTextBeanTypeToken extends TypeToken<ImageTextBean> {
}
