/*
 * Hands Gson the CodeBean type through a TypeToken subclass.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CodeBean;

class CodeBeanTypeOne extends TypeToken<CodeBean>{

}
