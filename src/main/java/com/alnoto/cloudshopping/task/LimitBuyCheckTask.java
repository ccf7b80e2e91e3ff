/*
 * Runs a Goods/checkLimitBuyForUser request for one codeId and hands the parsed
 * CheckLimitBuyForUserBean to a LimitBuyCheckCallback. doInBackground stores the reply in the
 * result field and onPostExecute reads it. The two steps share that field rather than a return
 * value, since the task's result type is Void.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 限制购买数量设定检查任务
 * 
 */
public class LimitBuyCheckTask extends BackgroundTask<Void, Void, Void> {
    
    android.content.Context context;
    
    int codeId;
    
    CheckLimitBuyForUserBean result;
    
    LimitBuyCheckCallback callback;
    
    public LimitBuyCheckTask(Context context, int codeId,
            LimitBuyCheckCallback callback) {
        super();
        this.context = context;
        this.codeId = codeId;
        this.callback = callback;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        
        // 此时并没有对界面进行更新
        
        if (context != null) {
            AppUtils.refreshLoginUser(context);
            SharedPreferences shared = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "Goods");
            bundle.putString("action", "checkLimitBuyForUser");
            bundle.putString("codeID", String.valueOf(codeId));
            bundle.putString("auth", shared.getString("VerifyCode", ""));
            result = HttpComm.requestCheckLimitBuyForUser(bundle);
        }
        
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onCancel();
        }
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            // Any non-null bean counts as a result whatever it contains; codeId is echoed so a
            // caller running several checks can tell the replies apart.
            if (this.result != null) {
                callback.onResult(this.result, codeId);
            } else {
                callback.onFailure();
            }
            callback.onFinish();
        }
        super.onPostExecute(result);
    }
    
}
