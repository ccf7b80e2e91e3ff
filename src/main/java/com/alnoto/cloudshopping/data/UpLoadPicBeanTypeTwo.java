/*
 * Hands Gson the UpLoadPicBean type, like UpLoadPicBeanTypeOne, via TypeToken.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;

class UpLoadPicBeanTypeTwo extends TypeToken<UpLoadPicBean>{

}
