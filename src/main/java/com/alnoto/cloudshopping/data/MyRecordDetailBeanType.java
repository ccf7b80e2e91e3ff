/*
 * Hands Gson the MyRecordDetailBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MyRecordDetailBean;

class MyRecordDetailBeanType extends TypeToken<MyRecordDetailBean>{

}
