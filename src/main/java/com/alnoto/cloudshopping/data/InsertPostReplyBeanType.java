/*
 * Hands Gson the InsertPostReplyBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.InsertPostReplyBean;

class InsertPostReplyBeanType extends TypeToken<InsertPostReplyBean>{

}
