/*
 * Hands Gson the MyPostStateBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MyPostStateBean;

class MyPostStateBeanType extends TypeToken<MyPostStateBean>{

}
