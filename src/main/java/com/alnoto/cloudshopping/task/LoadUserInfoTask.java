/*
 * Loads the logged-in user's profile in the background, saves it through ShoppingDao on success,
 * and can report to an OrderPaperListener. doInBackground refreshes the login user and sends the
 * Member getUserLoginInfo request with the stored VerifyCode. onPostExecute builds a result bundle
 * for the callback, if one was given.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class LoadUserInfoTask extends BackgroundTask<Void, Void, Void> {
    private Context context;
    private OrderPaperListener callback;
    private PersonalInfoBean userInfo;

    /**
     * With no callback, the task only refreshes the saved profile and onPostExecute reports
     * nothing.
     */
    public LoadUserInfoTask(Context context) {
        this(context, null);
    }

    public LoadUserInfoTask(Context context, OrderPaperListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (context != null) {
            AppUtils.refreshLoginUser(context);
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "Member");
            bundle.putString("action", "getUserLoginInfo");
            bundle.putString("auth", sp.getString("VerifyCode", ""));
            userInfo = HttpComm.requestPersonalInfo(bundle);
            if (userInfo != null && userInfo.getCode() == 0) {
                ShoppingDao.getInstance().savePersonalInfo(userInfo);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // Success needs a non-null bean with code 0, the same condition used for saving; the
            // bean travels in the bundle under "mBean".
            if (userInfo != null && userInfo.getCode() == 0) {
                bundle.putSerializable("mBean", userInfo);
                bundle.putInt("result", 1);
                callback.onSuccess(bundle);
            } else {
                // The failure bundle carries "message" set to 0 instead of a "result" key, and the
                // response, possibly null, is queued through ConfigStore.enqueueLog under the
                // action name.
                bundle.putInt("message", 0);
                callback.onError(bundle);
                ConfigStore.enqueueLog("getUserLoginInfo", userInfo);
            }
            callback.onFinished();
        }
    }
}
