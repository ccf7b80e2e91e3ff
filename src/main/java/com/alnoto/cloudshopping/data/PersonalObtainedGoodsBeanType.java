/*
 * Hands Gson the PersonalObtainedGoodsBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalObtainedGoodsBean;

class PersonalObtainedGoodsBeanType extends TypeToken<PersonalObtainedGoodsBean>{

}
