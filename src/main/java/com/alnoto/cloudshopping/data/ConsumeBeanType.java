/*
 * Hands Gson the ConsumeBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ConsumeBean;

class ConsumeBeanType extends TypeToken<ConsumeBean>{

}
