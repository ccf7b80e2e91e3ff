/*
 * Refreshes the login user, then GETs the current user's profile with the stored VerifyCode and
 * parses it with BeanParser on a background thread. onStart runs before the request. Afterwards
 * onSuccess fires only for a parsed profile with code 0, and onFinish follows whenever a callback
 * exists. A null or empty response or a non-zero code leads to onFinish alone.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;

public class PersonalInfoLoadTask extends BackgroundTask<Void, Void, Void> {

    private PersonalInfoCallback callback;

    private PersonalInfoBean personalInfo;

    private String authName;

    public PersonalInfoLoadTask(PersonalInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AppUtils.refreshLoginUser(GlobalApplication.getInstance());
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(GlobalApplication
                        .getInstance());
        String responseStr = HttpComm.getRequest(ApiParams
                .getUserInfoParams(authName,
                        prefs.getString("VerifyCode", "")));
        // An empty string is treated like null, so the parser is never handed an empty body.
        if (responseStr != null && !"".equals(responseStr)) {
            personalInfo = BeanParser
                    .parsePersonalInfo(responseStr);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            if (personalInfo != null) {
                // Non-zero codes fall into default and report no result.
                switch (personalInfo.getCode()) {
                case 0:
                    callback.onSuccess(personalInfo);
                break;
                default:
                break;
                }
            }
            callback.onFinish();
        }
    }
}
