/*
 * Hands Gson the CodeBean type, like CodeBeanTypeOne, via TypeToken.
 */
package com.alnoto.cloudshopping.data;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.CodeBean;

class CodeBeanTypeTwo extends TypeToken<CodeBean>{

}
