/*
 * Hands Gson the PersonalInfoBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;

class PersonalInfoBeanType extends TypeToken<PersonalInfoBean>{

}
