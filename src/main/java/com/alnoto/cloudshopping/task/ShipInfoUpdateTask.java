/*
 * Updates an order's delivery information with a Member/updateOrderShipInfoTran request built from
 * a caller-supplied Bundle, and reports through an OrderPaperListener. doInBackground adds webTag,
 * action and auth to the first execute argument and returns the CodeBean. onPostExecute wraps that
 * CodeBean under "result".
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 地址修改任务
 * 
 */
public class ShipInfoUpdateTask extends BackgroundTask<Bundle, Void, CodeBean> {
    
    private OrderPaperListener callback;
    
    public ShipInfoUpdateTask(OrderPaperListener callback) {
        this.callback = callback;
    }
    
    @Override
    protected CodeBean doInBackground(Bundle... params) {
        
        CodeBean result = null;
        
        // At least one argument is needed; only the first Bundle is used.
        if (params != null && (params == null || params.length != 0)) {
            
            Bundle requestParams = params[0];
            
            // A null first Bundle sends nothing and returns null, which onPostExecute turns into
            // onError(null).
            if (requestParams != null) {
                AppUtils.refreshLoginUser(GlobalApplication.getInstance());
                SharedPreferences shared = PreferenceManager
                        .getDefaultSharedPreferences(GlobalApplication.getInstance());
                
                // These keys are written into the caller's own Bundle, so it is modified and any
                // entries with the same names are overwritten.
                requestParams.putString("webTag", "Member");
                requestParams.putString("action", "updateOrderShipInfoTran");
                requestParams.putString("auth",
                        shared.getString("VerifyCode", ""));
                
                result = HttpComm.requestStatus(requestParams);
            }
        }
        
        return result;
    }
    
    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart2();
        }
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(CodeBean result) {
        
        if (callback != null) {
            // Cancellation reports onCancelled, and onFinished still runs after it.
            if (isCancelled()) {
                callback.onCancelled();
            } else if (result != null) {
                
                // Any non-null reply counts as success whatever its code; the listener reads the
                // code from "result".
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", result);
                callback.onSuccess(bundle);
                
            } else {
                callback.onError(null);
            }
            callback.onFinished();
        }
        
        super.onPostExecute(result);
    }
    
}
