/*
 * Marks an order as ended on the server with a Member/updateOrderForEndTran request and reports
 * through an OrderPaperListener. The order number is the first execute argument. doInBackground
 * returns the CodeBean, and onPostExecute wraps it in a Bundle under "result". onStart2 fires
 * before the request, and onFinished fires after every branch, cancellation included.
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
 * 订单结束任务
 * 
 */
public class OrderEndTask extends BackgroundTask<String, Void, CodeBean> {
    
    OrderPaperListener callback;
    
    public OrderEndTask(OrderPaperListener callback) {
        this.callback = callback;
    }
    
    @Override
    protected CodeBean doInBackground(String... paramsOrderNo) {
        
        CodeBean result = null;
        // With no arguments, or a null or empty first one, no request is sent and null is
        // returned, which onPostExecute reports as onError(null). Only the first argument is used;
        // any others are ignored.
        if (paramsOrderNo != null && paramsOrderNo.length > 0) {
            String orderNo = paramsOrderNo[0];
            if (orderNo == null || ("".equals(orderNo) && orderNo != null)) {
                return result;
            }
            
            AppUtils.refreshLoginUser(GlobalApplication.getInstance());
            SharedPreferences shared = PreferenceManager
                    .getDefaultSharedPreferences(GlobalApplication.getInstance());
            
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "Member");
            bundle.putString("action", "updateOrderForEndTran");
            bundle.putString("auth", shared.getString("VerifyCode", ""));
            bundle.putString("orderno", orderNo);
            
            result = HttpComm.requestStatus(bundle);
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
            if (isCancelled()) {
                callback.onCancelled();
            } else if (result != null) {
                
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
