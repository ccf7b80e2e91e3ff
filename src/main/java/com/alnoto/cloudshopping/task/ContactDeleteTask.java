/*
 * Deletes one saved contact address on the server in the background and reports the outcome
 * through an OrderPaperListener. onPreExecute fires onStart2. doInBackground refreshes the login
 * user and sends a Member/deleteUserContact request with the stored VerifyCode. onPostExecute
 * turns the returned CodeBean into a listener call, and a null callback makes the task run
 * silently.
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
 * 删除地址任务
 * 
 */
public class ContactDeleteTask extends BackgroundTask<Void, Void, CodeBean> {
    
    OrderPaperListener callback;
    
    int contactId;
    
    public ContactDeleteTask(int contactId, OrderPaperListener callback) {
        this.callback = callback;
        this.contactId = contactId;
    }
    
    @Override
    protected CodeBean doInBackground(Void... params) {
        
        AppUtils.refreshLoginUser(GlobalApplication.getInstance());
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(GlobalApplication.getInstance());
        
        Bundle bundle = new Bundle();
        bundle.putString("webTag", "Member");
        bundle.putString("action", "deleteUserContact");
        bundle.putString("auth", shared.getString("VerifyCode", ""));
        // The int id is sent as its decimal string, e.g. 17 becomes "17".
        bundle.putString("contactID", String.valueOf(contactId));
        
        CodeBean result = HttpComm.requestStatus(bundle);
        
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
            // A cancelled task reports only onCancelled; onFinished is skipped on that path.
            if (isCancelled()) {
                callback.onCancelled();
            } else {
                // Any non-null reply counts as success whatever its code, so the listener must
                // read the code from "result" itself; "id" echoes the deleted contact so the
                // caller can match the reply to it.
                if (result != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", result);
                    bundle.putSerializable("id", contactId);
                    
                    callback.onSuccess(bundle);
                    
                } else {
                    callback.onError(null);
                }
                callback.onFinished();
            }
        }
    }
    
}
