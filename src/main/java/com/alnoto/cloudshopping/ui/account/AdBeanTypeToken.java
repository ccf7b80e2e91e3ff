/*
 * Subclasses Gson's TypeToken so the ADBean type can be passed to Gson.fromJson, and keeps the
 * task that created it.
 */
package com.alnoto.cloudshopping.ui.account;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.ADBean;

class AdBeanTypeToken extends TypeToken<ADBean> {
    final LoadFeedbackAdTask task;

    AdBeanTypeToken(LoadFeedbackAdTask task){
        this.task = task;
    }

}
