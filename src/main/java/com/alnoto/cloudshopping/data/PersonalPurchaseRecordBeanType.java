/*
 * Hands Gson the PersonalPurchaseRecordBean type through a TypeToken subclass for parsing.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalPurchaseRecordBean;

class PersonalPurchaseRecordBeanType extends TypeToken<PersonalPurchaseRecordBean>{

}
