/*
 * Hands Gson the UpLoadPicBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;

class UpLoadPicBeanTypeOne extends TypeToken<UpLoadPicBean>{

}
