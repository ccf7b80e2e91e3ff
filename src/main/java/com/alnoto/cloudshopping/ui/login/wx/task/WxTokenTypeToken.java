/*
 * Captures WxTokenBean as a Gson TypeToken so WxTokenTask can parse the token JSON.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.WxTokenBean;

class WxTokenTypeToken extends TypeToken<WxTokenBean> {
    final WxTokenTask task;
    WxTokenTypeToken(WxTokenTask t){
        task = t;
    }
}
