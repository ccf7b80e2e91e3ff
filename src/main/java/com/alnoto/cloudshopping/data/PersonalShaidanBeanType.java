/*
 * Hands Gson the PersonalShaidanBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.PersonalShaidanBean;

class PersonalShaidanBeanType extends TypeToken<PersonalShaidanBean>{

}
