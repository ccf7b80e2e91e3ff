/*
 * Hands Gson the MyObtainedGoodsBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;

class MyObtainedGoodsBeanType extends TypeToken<MyObtainedGoodsBean>{

}
