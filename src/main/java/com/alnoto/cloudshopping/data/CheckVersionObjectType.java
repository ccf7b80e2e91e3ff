/*
 * Hands Gson the CheckVersionObject type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.object.CheckVersionObject;

class CheckVersionObjectType extends TypeToken<CheckVersionObject>{

}
