/*
 * Hands Gson the HomePageBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.HomePageBean;

class HomePageBeanType extends TypeToken<HomePageBean>{

}
