/*
 * Hands Gson the ShaiDanDraftSQLBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;

class ShaiDanDraftSQLBeanType extends TypeToken<ShaiDanDraftSQLBean>{

}
