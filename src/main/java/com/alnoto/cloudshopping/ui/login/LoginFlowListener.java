/*
 * Passes the account login outcome to LoginActivity. A failure calls handleLoginResult(0). A
 * result first copies the attempt count, result code and personal info onto the activity and into
 * GlobalApplication, then calls handleLoginResult(1). Neither path uses taskCode.
 */
package com.alnoto.cloudshopping.ui.login;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.task.LoginCallback;

class LoginFlowListener implements LoginCallback {
    final LoginActivity loginActivity;

    LoginFlowListener(LoginActivity aLoginActivity){
        loginActivity = aLoginActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int taskCode) {
        loginActivity.handleLoginResult(0);
    }

    @Override
    public void onResult(int taskCode, int failedAttempts, int resultCode, PersonalInfoBean personalInfo) {
        loginActivity.failedAttempts = failedAttempts;
        loginActivity.resultCode = resultCode;
        loginActivity.personalInfo = personalInfo;
        GlobalApplication.setPersonalInfo(personalInfo);
        loginActivity.handleLoginResult(1);
    }

};
