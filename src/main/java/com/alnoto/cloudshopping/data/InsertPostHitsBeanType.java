/*
 * Hands Gson the InsertPostHitsBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.InsertPostHitsBean;

class InsertPostHitsBeanType extends TypeToken<InsertPostHitsBean>{

}
