/*
 * Submits a mobile number and an sn value to the Register service's mobileRegsn action in the
 * background and reports through an OrderPaperListener. The reply bean is kept in the public regsn
 * field, where callers can read it after the callbacks run. Once the task is cancelled,
 * onPostExecute makes no callbacks.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.RegsnBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class RegisterTask extends BackgroundTask<Void, Void, Void> {
    private String mobile;
    private String sn;
    private OrderPaperListener callback;

    /**
     * Public and filled in doInBackground; it stays null until a reply arrives, and also when the
     * request returns nothing.
     */
    public RegsnBean regsn;

    public RegisterTask(String mobile, String sn, OrderPaperListener callback) {
        this.mobile = mobile;
        this.sn = sn;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle data = new Bundle();
        data.putString("webTag", "Register");
        data.putString("action", "mobileRegsn");
        data.putString("mobile", mobile);
        data.putString("sn", sn);
        regsn = HttpComm.requestRegsn(data);
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart2();
        }
    }

    @Override
    protected void onPostExecute(Void v) {
        if (!isCancelled() && callback != null) {
            Bundle bundle = new Bundle();
            // Any non-null reply goes to onSuccess with result 1 and the server code copied into
            // the Bundle, so even a non-zero code arrives through onSuccess; only a null reply
            // goes to onError with result 0.
            if (regsn != null) {
                bundle.putInt("result", 1);
                bundle.putInt("code", regsn.getCode());
                callback.onSuccess(bundle);
            } else {
                bundle.putInt("result", 0);
                callback.onError(bundle);
            }
            // onFinished follows both branches, but only when the task was not cancelled.
            callback.onFinished();
        }
    }
}
