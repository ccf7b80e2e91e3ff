/*
 * Hands Gson the AddressBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.AddressBean;

class AddressBeanType extends TypeToken<AddressBean>{

}
